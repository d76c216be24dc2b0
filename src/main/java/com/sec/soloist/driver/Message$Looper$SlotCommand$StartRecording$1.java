package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$Looper$SlotCommand$StartRecording: reads one message from the stream; required fields are not checked here.
 */
final class Message$Looper$SlotCommand$StartRecording$1 extends AbstractParser<Message$Looper$SlotCommand$StartRecording> {
    public Message$Looper$SlotCommand$StartRecording parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$Looper$SlotCommand$StartRecording(input, extensionRegistry);
    }
}
