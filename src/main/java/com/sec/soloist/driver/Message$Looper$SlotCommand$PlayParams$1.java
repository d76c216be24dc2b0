package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$Looper$SlotCommand$PlayParams: reads one message from the stream; required fields are not checked here.
 */
final class Message$Looper$SlotCommand$PlayParams$1 extends AbstractParser<Message$Looper$SlotCommand$PlayParams> {
    public Message$Looper$SlotCommand$PlayParams parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$Looper$SlotCommand$PlayParams(input, extensionRegistry);
    }
}
