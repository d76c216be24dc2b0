package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$Command$Config: reads one message from the stream; required fields are not checked here.
 */
final class CommandConfigParser extends AbstractParser<Message$Command$Config> {
    public Message$Command$Config parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$Command$Config(input, extensionRegistry);
    }
}
