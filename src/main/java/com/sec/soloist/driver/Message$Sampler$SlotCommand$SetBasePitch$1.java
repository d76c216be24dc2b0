package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$Sampler$SlotCommand$SetBasePitch: reads one message from the stream; required fields are not checked here.
 */
final class Message$Sampler$SlotCommand$SetBasePitch$1 extends AbstractParser<Message$Sampler$SlotCommand$SetBasePitch> {
    public Message$Sampler$SlotCommand$SetBasePitch parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$Sampler$SlotCommand$SetBasePitch(input, extensionRegistry);
    }
}
