package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$Common$HeadsetPlug: reads one message from the stream; required fields are not checked here.
 */
final class Message$Common$HeadsetPlug$1 extends AbstractParser<Message$Common$HeadsetPlug> {
    public Message$Common$HeadsetPlug parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$Common$HeadsetPlug(input, extensionRegistry);
    }
}
