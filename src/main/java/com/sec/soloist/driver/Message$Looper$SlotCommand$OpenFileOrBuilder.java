package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access shared by the message and its builder. hasFilePath reports presence, and getFilePath
 * returns "" when the field is absent.
 */
public interface Message$Looper$SlotCommand$OpenFileOrBuilder extends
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
