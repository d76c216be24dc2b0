package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access shared by the message and its builder; bpm is required.
 */
public interface Message$Mixer$AudioBPMOrBuilder extends
    MessageLiteOrBuilder {
  
  /**
   * <pre>
   *! Audio Beats Per Minute.
   * </pre>
   *
   * <code>required int32 bpm = 1;</code>
   */
  boolean hasBpm();
  /**
   * <pre>
   *! Audio Beats Per Minute.
   * </pre>
   *
   * <code>required int32 bpm = 1;</code>
   */
  int getBpm();
}
