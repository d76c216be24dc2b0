package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$Common$LoopDuration: reads one message from the stream; required fields are not checked here.
 */
final class Message$Common$LoopDuration$1 extends AbstractParser<Message$Common$LoopDuration> {
    public Message$Common$LoopDuration parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$Common$LoopDuration(input, extensionRegistry);
    }
}
