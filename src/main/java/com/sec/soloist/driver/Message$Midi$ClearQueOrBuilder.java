package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access shared by the message and its builder. has reports presence, and get returns 0 when
 * the field is absent.
 */
public interface Message$Midi$ClearQueOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>required int32 trackId = 1;</code>
   */
  boolean hasTrackId();
  /**
   * <code>required int32 trackId = 1;</code>
   */
  int getTrackId();
}
