package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$WaveOut$SetMasterGain: reads one message from the stream; required fields are not checked here.
 */
final class Message$WaveOut$SetMasterGain$Parser extends AbstractParser<Message$WaveOut$SetMasterGain> {
    public Message$WaveOut$SetMasterGain parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$WaveOut$SetMasterGain(input, extensionRegistry);
    }
}
