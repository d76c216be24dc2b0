package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$Command$RuntimeLog: reads one message from the stream; required fields are not checked here.
 */
final class Message$Command$RuntimeLog$1 extends AbstractParser<Message$Command$RuntimeLog> {
    public Message$Command$RuntimeLog parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$Command$RuntimeLog(input, extensionRegistry);
    }
}
