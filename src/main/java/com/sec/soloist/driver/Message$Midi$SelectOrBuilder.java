package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access to ch; check hasCh, since getCh alone cannot show absence.
 */
public interface Message$Midi$SelectOrBuilder
    extends MessageLiteOrBuilder {
  
  // required int32 ch = 1;
  /**
   * <code>required int32 ch = 1;</code>
   */
  boolean hasCh();
  /**
   * <code>required int32 ch = 1;</code>
   */
  int getCh();
}
