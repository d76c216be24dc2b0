package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$Command$Profiling: reads one message from the stream; required fields are not checked here.
 */
final class Message$Command$Profiling$1 extends AbstractParser<Message$Command$Profiling> {
    public Message$Command$Profiling parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$Command$Profiling(input, extensionRegistry);
    }
}
