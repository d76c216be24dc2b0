package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access to StartRec fields, shared by the message and its builder. Each has-method reports
 * field presence, separate from the value returned.
 */
public interface Message$WaveIn$StartRecOrBuilder extends MessageLiteOrBuilder {

    /**
     * <code>required string fileName = 1;</code>
     * @return Whether the fileName field is set.
     */
    boolean hasFileName();
    /**
     * <code>required string fileName = 1;</code>
     * @return The fileName.
     */
    String getFileName();
    /**
     * <code>required string fileName = 1;</code>
     * @return The bytes for fileName.
     */
    ByteString
    getFileNameBytes();

    /**
     * <code>required fixed64 recStartPos = 2;</code>
     * @return Whether the recStartPos field is set.
     */
    boolean hasRecStartPos();
    /**
     * <code>required fixed64 recStartPos = 2;</code>
     * @return The recStartPos.
     */
    long getRecStartPos();
}
