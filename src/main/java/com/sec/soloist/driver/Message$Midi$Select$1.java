package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$Midi$Select: reads one message from the stream; required fields are not checked here.
 */
final class Message$Midi$Select$1 extends AbstractParser<Message$Midi$Select> {
    public Message$Midi$Select parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$Midi$Select(input, extensionRegistry);
    }
}
