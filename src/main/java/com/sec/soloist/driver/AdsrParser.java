package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$Sampler$SlotCommand$Adsr: reads one message from the stream; required fields are not checked here.
 */
final class AdsrParser extends AbstractParser<Message$Sampler$SlotCommand$Adsr> {
    public Message$Sampler$SlotCommand$Adsr parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$Sampler$SlotCommand$Adsr(input, extensionRegistry);
    }
}
