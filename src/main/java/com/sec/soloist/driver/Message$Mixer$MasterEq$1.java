package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$Mixer$MasterEq: reads one message from the stream; required fields are not checked here.
 */
final class Message$Mixer$MasterEq$1 extends AbstractParser<Message$Mixer$MasterEq> {
    public Message$Mixer$MasterEq parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$Mixer$MasterEq(input, extensionRegistry);
    }
}
