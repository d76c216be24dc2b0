package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$Midi$ControlChangeQueEnable: reads one message from the stream; required fields are not checked here.
 */
final class Message$Midi$ControlChangeQueEnable$1 extends AbstractParser<Message$Midi$ControlChangeQueEnable> {
    public Message$Midi$ControlChangeQueEnable parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$Midi$ControlChangeQueEnable(input, extensionRegistry);
    }
}
