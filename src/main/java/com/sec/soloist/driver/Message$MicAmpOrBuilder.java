package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access shared by the message and its builder. has reports presence, and get returns 0 when
 * the field is absent.
 */
public interface Message$MicAmpOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>required int32 ampLevel = 1;</code>
   */
  boolean hasAmpLevel();
  /**
   * <code>required int32 ampLevel = 1;</code>
   */
  int getAmpLevel();
}
