package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$Preview$Info: reads one message from the stream; required fields are not checked here.
 */
final class Message$Preview$InfoParser extends AbstractParser<Message$Preview$Info> {
    public Message$Preview$Info parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$Preview$Info(input, extensionRegistry);
    }
}
