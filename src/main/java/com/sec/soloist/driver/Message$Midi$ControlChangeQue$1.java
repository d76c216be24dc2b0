package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$Midi$ControlChangeQue: reads one message from the stream; required fields are not checked here.
 */
final class Message$Midi$ControlChangeQue$1 extends AbstractParser<Message$Midi$ControlChangeQue> {
    public Message$Midi$ControlChangeQue parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$Midi$ControlChangeQue(input, extensionRegistry);
    }
}
