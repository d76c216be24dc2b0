package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$Midi$PitchWheelQue: reads one message from the stream; required fields are not checked here.
 */
final class Message$Midi$PitchWheelQue$1 extends AbstractParser<Message$Midi$PitchWheelQue> {
    public Message$Midi$PitchWheelQue parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$Midi$PitchWheelQue(input, extensionRegistry);
    }
}
