package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$Mixer$CancelFreezing: reads one message from the stream; required fields are not checked here.
 */
final class Message$Mixer$CancelFreezing$1 extends AbstractParser<Message$Mixer$CancelFreezing> {
    public Message$Mixer$CancelFreezing parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$Mixer$CancelFreezing(input, extensionRegistry);
    }
}
