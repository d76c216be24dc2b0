package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access to velocity. Use hasVelocity to tell an unset value from an explicit 0.
 */
public  interface Message$Looper$ScratchParameterChangeOrBuilder extends
                   MessageLiteOrBuilder {

  /**
   * <code>required int32 velocity = 1;</code>
   */
  boolean hasVelocity();
  /**
   * <code>required int32 velocity = 1;</code>
   */
  int getVelocity();
}
