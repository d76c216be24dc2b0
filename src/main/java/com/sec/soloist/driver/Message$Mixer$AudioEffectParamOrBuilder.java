package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access shared by the message and its builder. All four fields are required, and each getter
 * returns its default when its has-method is false.
 */
public interface Message$Mixer$AudioEffectParamOrBuilder extends
    MessageLiteOrBuilder {
  
  /**
   * <code>required int32 id = 1;</code>
   */
  boolean hasId();
  /**
   * <code>required int32 id = 1;</code>
   */
  int getId();
  
  /**
   * <code>required .Mixer.EffectType eid = 2;</code>
   */
  boolean hasEid();
  /**
   * <code>required .Mixer.EffectType eid = 2;</code>
   */
  Message$Mixer$EffectType getEid();
  
  /**
   * <code>required int32 in_level = 3;</code>
   */
  boolean hasInLevel();
  /**
   * <code>required int32 in_level = 3;</code>
   */
  int getInLevel();
  
  /**
   * <code>required int32 out_level = 4;</code>
   */
  boolean hasOutLevel();
  /**
   * <code>required int32 out_level = 4;</code>
   */
  int getOutLevel();
}
