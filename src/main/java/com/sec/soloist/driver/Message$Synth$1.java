package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$Synth: reads one message from the stream; required fields are not checked here.
 */
final class Message$Synth$1 extends AbstractParser<Message$Synth> {
    public Message$Synth parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$Synth(input, extensionRegistry);
    }
}
