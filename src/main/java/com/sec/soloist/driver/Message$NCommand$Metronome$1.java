package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$NCommand$Metronome: reads one message from the stream; required fields are not checked here.
 */
final class Message$NCommand$Metronome$1 extends AbstractParser<Message$NCommand$Metronome> {
    public Message$NCommand$Metronome parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$NCommand$Metronome(input, extensionRegistry);
    }
}
