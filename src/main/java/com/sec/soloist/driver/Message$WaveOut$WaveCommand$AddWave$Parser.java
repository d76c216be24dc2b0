package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$WaveOut$WaveCommand$AddWave: reads one message from the stream; required fields are not checked here.
 */
final class Message$WaveOut$WaveCommand$AddWave$Parser extends AbstractParser<Message$WaveOut$WaveCommand$AddWave> {
    public Message$WaveOut$WaveCommand$AddWave parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$WaveOut$WaveCommand$AddWave(input, extensionRegistry);
    }
}
