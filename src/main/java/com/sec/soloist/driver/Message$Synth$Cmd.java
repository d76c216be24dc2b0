/*
 * Enumerates the four synth commands with wire numbers 0 to 3 and converts in both directions:
 * getNumber gives a constant's number and valueOf maps a number back, returning null for any other
 * number.
 */
package com.sec.soloist.driver;

import com.google.protobuf.Internal;
import com.google.protobuf.Internal;

public enum Message$Synth$Cmd
    implements Internal.EnumLite {
  CREATE_SYNTH(0, 0),
  DELETE_SYNTH(1, 1),
  PROGRAM_CHANGE(2, 2),
  SET_PARAM(3, 3),
  ;

  public static final int CREATE_SYNTH_VALUE = 0;
  public static final int DELETE_SYNTH_VALUE = 1;
  public static final int PROGRAM_CHANGE_VALUE = 2;
  public static final int SET_PARAM_VALUE = 3;

  @Override
  public final int getNumber() { return value; }

  public static Message$Synth$Cmd valueOf(int value) {
    switch (value) {
      case 0: return CREATE_SYNTH;
      case 1: return DELETE_SYNTH;
      case 2: return PROGRAM_CHANGE;
      case 3: return SET_PARAM;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap
  internalGetValueMap() {
    return internalValueMap;
  }

  /**
   * Shared lookup object returned by internalGetValueMap; it calls valueOf, so unknown numbers map
   * to null here too.
   */
  private static Internal.EnumLiteMap internalValueMap =
      new Message$Synth$Cmd$1();

  private final int value;

  private Message$Synth$Cmd(int index, int value) {
    this.value = value;
  }
}
