package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$Mixer$ClearTrack: reads one message from the stream; required fields are not checked here.
 */
final class Message$Mixer$ClearTrack$1 extends AbstractParser<Message$Mixer$ClearTrack> {
    public Message$Mixer$ClearTrack parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$Mixer$ClearTrack(input, extensionRegistry);
    }
}
