package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read accessors shared by Batch and its builder.
 */
public interface Message$Looper$BatchOrBuilder extends MessageLiteOrBuilder {

  // repeated int32 slotsToPlay = 1;
  /**
   * <code>repeated int32 slotsToPlay = 1;</code>
   */
  java.util.List<java.lang.Integer> getSlotsToPlayList();
  /**
   * <code>repeated int32 slotsToPlay = 1;</code>
   */
  int getSlotsToPlayCount();
  /**
   * <code>repeated int32 slotsToPlay = 1;</code>
   */
  int getSlotsToPlay(int index);

  // repeated int32 slotsToStop = 2;
  /**
   * <code>repeated int32 slotsToStop = 2;</code>
   */
  java.util.List<java.lang.Integer> getSlotsToStopList();
  /**
   * <code>repeated int32 slotsToStop = 2;</code>
   */
  int getSlotsToStopCount();
  /**
   * <code>repeated int32 slotsToStop = 2;</code>
   */
  int getSlotsToStop(int index);

  /**
   * Field 3, repeated SlotSwap. On Batch, an index outside 0 to count-1 throws
   * IndexOutOfBoundsException.
   */
  java.util.List<Message$Looper$Batch$SlotSwap> 
      getSlotsToSwapList();

  Message$Looper$Batch$SlotSwap getSlotsToSwap(int index);

  int getSlotsToSwapCount();
}
