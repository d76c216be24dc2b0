package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * PARSER of Message$TrackHandle: reads one message from the stream; required fields are not checked here.
 */
final class Message$TrackHandle$1 extends AbstractParser<Message$TrackHandle> {
    public Message$TrackHandle parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Message$TrackHandle(input, extensionRegistry);
    }
}
