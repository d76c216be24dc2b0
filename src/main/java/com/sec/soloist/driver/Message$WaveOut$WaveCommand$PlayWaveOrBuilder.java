package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access to the eight required fields, all implemented by PlayWave. Each getter returns 0 or
 * "" when its field is unset, which looks the same as an explicit zero; check the matching has*()
 * method to tell them apart. getPath() returns the text, and getPathBytes() returns the UTF-8
 * bytes.
 */
public interface Message$WaveOut$WaveCommand$PlayWaveOrBuilder extends
    MessageLiteOrBuilder {
  
  // required int64 tick = 1;
  /**
   * <code>required int64 tick = 1;</code>
   */
  boolean hasTick();
  /**
   * <code>required int64 tick = 1;</code>
   */
  long getTick();
  
  // required string path = 2;
  /**
   * <code>required string path = 2;</code>
   */
  boolean hasPath();
  /**
   * <code>required string path = 2;</code>
   */
  String getPath();
  /**
   * <code>required string path = 2;</code>
   */
  ByteString
      getPathBytes();
  
  // required int64 startPos = 3;
  /**
   * <code>required int64 startPos = 3;</code>
   */
  boolean hasStartPos();
  /**
   * <code>required int64 startPos = 3;</code>
   */
  long getStartPos();
  
  // required int64 duration = 4;
  /**
   * <code>required int64 duration = 4;</code>
   */
  boolean hasDuration();
  /**
   * <code>required int64 duration = 4;</code>
   */
  long getDuration();
  
  // required int64 sourceDuration = 5;
  /**
   * <code>required int64 sourceDuration = 5;</code>
   */
  boolean hasSourceDuration();
  /**
   * <code>required int64 sourceDuration = 5;</code>
   */
  long getSourceDuration();
  
  // required int64 chunkStartTime = 6;
  /**
   * <code>required int64 chunkStartTime = 6;</code>
   */
  boolean hasChunkStartTime();
  /**
   * <code>required int64 chunkStartTime = 6;</code>
   */
  long getChunkStartTime();
  
  // required int64 fadeInOffset = 7;
  /**
   * <code>required int64 fadeInOffset = 7;</code>
   */
  boolean hasFadeInOffset();
  /**
   * <code>required int64 fadeInOffset = 7;</code>
   */
  long getFadeInOffset();
  
  // required int64 fadeOutOffset = 8;
  /**
   * <code>required int64 fadeOutOffset = 8;</code>
   */
  boolean hasFadeOutOffset();
  /**
   * <code>required int64 fadeOutOffset = 8;</code>
   */
  long getFadeOutOffset();
}
