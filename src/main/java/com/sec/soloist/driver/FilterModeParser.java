package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$Sampler$FilterMode: reads one message from the stream; required fields are not checked here.
 */
final class FilterModeParser extends AbstractParser<Message$Sampler$FilterMode> {
    public Message$Sampler$FilterMode parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$Sampler$FilterMode(input, extensionRegistry);
    }
}
