package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access shared by the message type. Check has* before trusting a getter, since unset fields
 * return an empty PortInfo or 0.
 */
public  interface Message$Looper$CreateInstanceOrBuilder extends
                   MessageLiteOrBuilder {

  /**
   * <pre>
   * Audio driver internal port data
   * </pre>
   *
   * <code>required .Message.PortInfo portInfo = 1;</code>
   */
  boolean hasPortInfo();
  /**
   * <pre>
   * Audio driver internal port data
   * </pre>
   *
   * <code>required .Message.PortInfo portInfo = 1;</code>
   */
  Message$PortInfo getPortInfo();

  /**
   * <pre>
   * Maximum required slots
   * </pre>
   *
   * <code>required int32 maxSlotsCount = 2;</code>
   */
  boolean hasMaxSlotsCount();
  /**
   * <pre>
   * Maximum required slots
   * </pre>
   *
   * <code>required int32 maxSlotsCount = 2;</code>
   */
  int getMaxSlotsCount();
}
