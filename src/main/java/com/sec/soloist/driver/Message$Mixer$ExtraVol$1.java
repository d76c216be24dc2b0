package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$Mixer$ExtraVol: reads one message from the stream; required fields are not checked here.
 */
final class Message$Mixer$ExtraVol$1 extends AbstractParser<Message$Mixer$ExtraVol> {
    public Message$Mixer$ExtraVol parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$Mixer$ExtraVol(input, extensionRegistry);
    }
}
