package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$Sampler$CreateInstance: reads one message from the stream; required fields are not checked here.
 */
final class Message$Sampler$CreateInstance$1 extends AbstractParser<Message$Sampler$CreateInstance> {
    public Message$Sampler$CreateInstance parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$Sampler$CreateInstance(input, extensionRegistry);
    }
}
