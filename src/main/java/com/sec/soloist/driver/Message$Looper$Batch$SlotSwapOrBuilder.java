package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read accessors shared by SlotSwap and its builder. On the message, getToPlay returns 0 when
 * hasToPlay is false.
 */
public interface Message$Looper$Batch$SlotSwapOrBuilder extends MessageLiteOrBuilder {

  // required int32 toPlay = 1;
  /**
   * <code>required int32 toPlay = 1;</code>
   */
  boolean hasToPlay();
  /**
   * <code>required int32 toPlay = 1;</code>
   */
  int getToPlay();

  // repeated int32 toStop = 2;
  /**
   * <code>repeated int32 toStop = 2;</code>
   */
  java.util.List<java.lang.Integer> getToStopList();
  /**
   * <code>repeated int32 toStop = 2;</code>
   */
  int getToStopCount();
  /**
   * <code>repeated int32 toStop = 2;</code>
   */
  int getToStop(int index);
}
