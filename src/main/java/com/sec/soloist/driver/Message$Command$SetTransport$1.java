package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$Command$SetTransport: reads one message from the stream; required fields are not checked here.
 */
final class Message$Command$SetTransport$1 extends AbstractParser<Message$Command$SetTransport> {
    public Message$Command$SetTransport parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$Command$SetTransport(input, extensionRegistry);
    }
}
