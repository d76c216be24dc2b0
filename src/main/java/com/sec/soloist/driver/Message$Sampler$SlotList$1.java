package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$Sampler$SlotList: reads one message from the stream; required fields are not checked here.
 */
final class Message$Sampler$SlotList$1 extends AbstractParser<Message$Sampler$SlotList> {
    public Message$Sampler$SlotList parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$Sampler$SlotList(input, extensionRegistry);
    }
}
