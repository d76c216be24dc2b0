package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$Sampler$SlotCommand$OpenFile: reads one message from the stream; required fields are not checked here.
 */
final class Message$Sampler$SlotCommand$OpenFile$1 extends AbstractParser<Message$Sampler$SlotCommand$OpenFile> {
    public Message$Sampler$SlotCommand$OpenFile parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$Sampler$SlotCommand$OpenFile(input, extensionRegistry);
    }
}
