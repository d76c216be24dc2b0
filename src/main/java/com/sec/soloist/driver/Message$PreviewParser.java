package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$Preview: reads one message from the stream; required fields are not checked here.
 */
final class Message$PreviewParser extends AbstractParser<Message$Preview> {
    public Message$Preview parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$Preview(input, extensionRegistry);
    }
}
