package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$Synth$parameters: reads one message from the stream; required fields are not checked here.
 */
final class Message$Synth$parameters$1 extends AbstractParser<Message$Synth$parameters> {
    public Message$Synth$parameters parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$Synth$parameters(input, extensionRegistry);
    }
}
