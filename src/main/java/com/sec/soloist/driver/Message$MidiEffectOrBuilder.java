package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * type and trackId are required. enable is optional and reads false when unset, so only hasEnable
 * separates false from absent.
 */
public interface Message$MidiEffectOrBuilder
    extends MessageLiteOrBuilder {
  
  // required MidiEffectType type = 1;
  /**
   * <code>required MidiEffectType type = 1;</code>
   */
  boolean hasType();
  /**
   * <code>required MidiEffectType type = 1;</code>
   */
  com.sec.soloist.driver.Message$MidiEffect$MidiEffectType getType();
  
  // required int32 trackId = 2;
  /**
   * <code>required int32 trackId = 2;</code>
   */
  boolean hasTrackId();
  /**
   * <code>required int32 trackId = 2;</code>
   */
  int getTrackId();
  
  // optional bool enable = 3;
  /**
   * <code>optional bool enable = 3;</code>
   */
  boolean hasEnable();
  /**
   * <code>optional bool enable = 3;</code>
   */
  boolean getEnable();
}
