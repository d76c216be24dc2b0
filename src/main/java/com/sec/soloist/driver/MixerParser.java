package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$Mixer: reads one message from the stream; required fields are not checked here.
 */
final class MixerParser extends AbstractParser<Message$Mixer> {
    public Message$Mixer parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$Mixer(input, extensionRegistry);
    }
}
