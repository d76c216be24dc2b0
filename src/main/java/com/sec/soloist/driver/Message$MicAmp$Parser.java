package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$MicAmp: reads one message from the stream; required fields are not checked here.
 */
final class Message$MicAmp$Parser extends AbstractParser<Message$MicAmp> {
    public Message$MicAmp parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$MicAmp(input, extensionRegistry);
    }
}
