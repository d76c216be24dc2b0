package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$Command$NoCommercialMode: reads one message from the stream; required fields are not checked here.
 */
final class CommandNoCommercialModeParser extends AbstractParser<Message$Command$NoCommercialMode> {
    public Message$Command$NoCommercialMode parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$Command$NoCommercialMode(input, extensionRegistry);
    }
}
