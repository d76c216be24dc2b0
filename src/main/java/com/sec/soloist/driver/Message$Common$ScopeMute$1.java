package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$Common$ScopeMute: reads one message from the stream; required fields are not checked here.
 */
final class Message$Common$ScopeMute$1 extends AbstractParser<Message$Common$ScopeMute> {
    public Message$Common$ScopeMute parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$Common$ScopeMute(input, extensionRegistry);
    }
}
