package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$NCommand$JCProfile: reads one message from the stream; required fields are not checked here.
 */
final class Message$NCommand$JCProfile$1 extends AbstractParser<Message$NCommand$JCProfile> {
    public Message$NCommand$JCProfile parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$NCommand$JCProfile(input, extensionRegistry);
    }
}
