package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$NCommand$Pitch: reads one message from the stream; required fields are not checked here.
 */
final class Message$NCommand$Pitch$1 extends AbstractParser<Message$NCommand$Pitch> {
    public Message$NCommand$Pitch parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$NCommand$Pitch(input, extensionRegistry);
    }
}
