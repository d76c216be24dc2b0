package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$WaveIn$StartRec: reads one message from the stream; required fields are not checked here.
 */
final class Message$WaveIn$StartRec$1 extends AbstractParser<Message$WaveIn$StartRec> {
    public Message$WaveIn$StartRec parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$WaveIn$StartRec(input, extensionRegistry);
    }
}
