package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access to filePath, shared by the message and its builder.
 */
public interface Message$Sampler$SlotCommand$OpenFileOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>required string filePath = 1;</code>
     */
    boolean hasFilePath();

    /**
     * <code>required string filePath = 1;</code>
     */
    String getFilePath();

    /**
     * <code>required string filePath = 1;</code>
     */
    ByteString
    getFilePathBytes();
}
