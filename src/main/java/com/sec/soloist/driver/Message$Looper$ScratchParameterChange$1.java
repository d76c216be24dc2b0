package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$Looper$ScratchParameterChange: reads one message from the stream; required fields are not checked here.
 */
final class Message$Looper$ScratchParameterChange$1 extends AbstractParser<Message$Looper$ScratchParameterChange> {
    public Message$Looper$ScratchParameterChange parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$Looper$ScratchParameterChange(input, extensionRegistry);
    }
}
