package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access shared by the message and its builder. has* reports presence, while the getters
 * return "" or 0 when a field is absent.
 */
public interface Message$Looper$SlotCommand$ImportFileOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>required string srcPath = 1;</code>
   */
  boolean hasSrcPath();
  /**
   * <code>required string srcPath = 1;</code>
   */
  String getSrcPath();
  /**
   * <code>required string srcPath = 1;</code>
   */
  ByteString
      getSrcPathBytes();

  /**
   * <code>required string dstPath = 2;</code>
   */
  boolean hasDstPath();
  /**
   * <code>required string dstPath = 2;</code>
   */
  String getDstPath();
  /**
   * <code>required string dstPath = 2;</code>
   */
  ByteString
      getDstPathBytes();

  /**
   * <code>required int32 bpm = 3;</code>
   */
  boolean hasBpm();
  /**
   * <code>required int32 bpm = 3;</code>
   */
  int getBpm();
}
