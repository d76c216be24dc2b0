package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$Midi$ControlChangeEnable: reads one message from the stream; required fields are not checked here.
 */
final class Message$Midi$ControlChangeEnable$1 extends AbstractParser<Message$Midi$ControlChangeEnable> {
    public Message$Midi$ControlChangeEnable parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$Midi$ControlChangeEnable(input, extensionRegistry);
    }
}
