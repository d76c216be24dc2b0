package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$MidiEffect: reads one message from the stream; required fields are not checked here.
 */
final class Message$MidiEffect$1 extends AbstractParser<Message$MidiEffect> {
    public Message$MidiEffect parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$MidiEffect(input, extensionRegistry);
    }
}
