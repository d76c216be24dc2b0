package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$Command: reads one message from the stream; required fields are not checked here.
 */
final class Message$Command$1 extends AbstractParser<Message$Command> {
    public Message$Command parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$Command(input, extensionRegistry);
    }
}
