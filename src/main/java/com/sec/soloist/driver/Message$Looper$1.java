package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$Looper: reads one message from the stream; required fields are not checked here.
 */
final class Message$Looper$1 extends AbstractParser<Message$Looper> {
    public Message$Looper parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$Looper(input, extensionRegistry);
    }
}
