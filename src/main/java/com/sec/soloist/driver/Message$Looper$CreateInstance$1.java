package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$Looper$CreateInstance: reads one message from the stream; required fields are not checked here.
 */
final class Message$Looper$CreateInstance$1 extends AbstractParser<Message$Looper$CreateInstance> {
    public Message$Looper$CreateInstance parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$Looper$CreateInstance(input, extensionRegistry);
    }
}
