/*
 * Defines the eighteen command kinds a Looper message can carry as a lite protobuf enum, with each
 * constant holding its wire number from 0 to 17. Encoding reads a constant's number through
 * getNumber. Decoding goes the other way through valueOf, which returns null for any number
 * outside that range. The static map returned by internalGetValueMap gives the protobuf runtime a
 * number-lookup object for this type.
 */
package com.sec.soloist.driver;

import com.google.protobuf.Internal;
import com.google.protobuf.Internal;

/**
 * Protobuf enum {@code Message.Looper.Cmd}
 */
public enum Message$Looper$Cmd
    implements Internal.EnumLite {
  /**
   * <code>CREATE_INSTANCE = 0;</code>
   */
  CREATE_INSTANCE(0, 0),
  /**
   * <code>DELETE_INSTANCE = 1;</code>
   */
  DELETE_INSTANCE(1, 1),
  /**
   * <code>SLOT_COMMAND = 2;</code>
   */
  SLOT_COMMAND(2, 2),
  /**
   * <code>PARAMETER_CHANGE = 3;</code>
   */
  PARAMETER_CHANGE(3, 3),
  /**
   * <code>STUTTER_ON_OFF = 4;</code>
   */
  STUTTER_ON_OFF(4, 4),
  /**
   * <code>STUTTER_PARAMETER_CHANGE = 5;</code>
   */
  STUTTER_PARAMETER_CHANGE(5, 5),
  /**
   * <code>SCRATCH_ON = 6;</code>
   */
  SCRATCH_ON(6, 6),
  /**
   * <code>SCRATCH_OFF = 7;</code>
   */
  SCRATCH_OFF(7, 7),
  /**
   * <code>SCRATCH_PARAMETER_CHANGE = 8;</code>
   */
  SCRATCH_PARAMETER_CHANGE(8, 8),
  /**
   * <code>BATCH = 9;</code>
   */
  BATCH(9, 9),
  /**
   * <code>SET_BPM = 10;</code>
   */
  SET_BPM(10, 10),
  /**
   * <code>RESET_METRONOME = 11;</code>
   */
  RESET_METRONOME(11, 11),
  /**
   * <code>TRANSPORT_SYNC = 12;</code>
   */
  TRANSPORT_SYNC(12, 12),
  /**
   * <code>LOAD_PREVIEW = 13;</code>
   */
  LOAD_PREVIEW(13, 13),
  /**
   * <code>PLAY_PREVIEW = 14;</code>
   */
  PLAY_PREVIEW(14, 14),
  /**
   * <code>STOP_PREVIEW = 15;</code>
   */
  STOP_PREVIEW(15, 15),
  /**
   * <code>SLOTS_COUNT = 16;</code>
   */
  SLOTS_COUNT(16, 16),
  /**
   * <code>SET_ENABLED = 17;</code>
   */
  SET_ENABLED(17, 17),
  /**
   * The semicolon closes the constant list. The _VALUE int constants below repeat each number so
   * it can be used in switch statements and other compile-time contexts.
   */
  ;

  /**
   * <code>CREATE_INSTANCE = 0;</code>
   */
  public static final int CREATE_INSTANCE_VALUE = 0;
  /**
   * <code>DELETE_INSTANCE = 1;</code>
   */
  public static final int DELETE_INSTANCE_VALUE = 1;
  /**
   * <code>SLOT_COMMAND = 2;</code>
   */
  public static final int SLOT_COMMAND_VALUE = 2;
  /**
   * <code>PARAMETER_CHANGE = 3;</code>
   */
  public static final int PARAMETER_CHANGE_VALUE = 3;
  /**
   * <code>STUTTER_ON_OFF = 4;</code>
   */
  public static final int STUTTER_ON_OFF_VALUE = 4;
  /**
   * <code>STUTTER_PARAMETER_CHANGE = 5;</code>
   */
  public static final int STUTTER_PARAMETER_CHANGE_VALUE = 5;
  /**
   * <code>SCRATCH_ON = 6;</code>
   */
  public static final int SCRATCH_ON_VALUE = 6;
  /**
   * <code>SCRATCH_OFF = 7;</code>
   */
  public static final int SCRATCH_OFF_VALUE = 7;
  /**
   * <code>SCRATCH_PARAMETER_CHANGE = 8;</code>
   */
  public static final int SCRATCH_PARAMETER_CHANGE_VALUE = 8;
  /**
   * <code>BATCH = 9;</code>
   */
  public static final int BATCH_VALUE = 9;
  /**
   * <code>SET_BPM = 10;</code>
   */
  public static final int SET_BPM_VALUE = 10;
  /**
   * <code>RESET_METRONOME = 11;</code>
   */
  public static final int RESET_METRONOME_VALUE = 11;
  /**
   * <code>TRANSPORT_SYNC = 12;</code>
   */
  public static final int TRANSPORT_SYNC_VALUE = 12;
  /**
   * <code>LOAD_PREVIEW = 13;</code>
   */
  public static final int LOAD_PREVIEW_VALUE = 13;
  /**
   * <code>PLAY_PREVIEW = 14;</code>
   */
  public static final int PLAY_PREVIEW_VALUE = 14;
  /**
   * <code>STOP_PREVIEW = 15;</code>
   */
  public static final int STOP_PREVIEW_VALUE = 15;
  /**
   * <code>SLOTS_COUNT = 16;</code>
   */
  public static final int SLOTS_COUNT_VALUE = 16;
  /**
   * <code>SET_ENABLED = 17;</code>
   */
  public static final int SET_ENABLED_VALUE = 17;


  /**
   * Returns the wire number stored at construction. For every constant here it equals both the
   * declared number and the ordinal, so SET_BPM gives 10.
   */
  @Override
  public final int getNumber() { return value; }

  /**
   * Maps a wire number back to a constant through an explicit switch, so the result never depends
   * on declaration order. Any other number, such as 18 or -1, returns null, so callers must handle
   * a null result.
   */
  public static Message$Looper$Cmd valueOf(int value) {
    switch (value) {
      case 0: return CREATE_INSTANCE;
      case 1: return DELETE_INSTANCE;
      case 2: return SLOT_COMMAND;
      case 3: return PARAMETER_CHANGE;
      case 4: return STUTTER_ON_OFF;
      case 5: return STUTTER_PARAMETER_CHANGE;
      case 6: return SCRATCH_ON;
      case 7: return SCRATCH_OFF;
      case 8: return SCRATCH_PARAMETER_CHANGE;
      case 9: return BATCH;
      case 10: return SET_BPM;
      case 11: return RESET_METRONOME;
      case 12: return TRANSPORT_SYNC;
      case 13: return LOAD_PREVIEW;
      case 14: return PLAY_PREVIEW;
      case 15: return STOP_PREVIEW;
      case 16: return SLOTS_COUNT;
      case 17: return SET_ENABLED;
      default: return null;
    }
  }

  /**
   * Exposes the shared lookup map object, which is created once when the enum class initializes
   * and is never replaced by the code here.
   */
  public static Internal.EnumLiteMap
      internalGetValueMap() {
    return internalValueMap;
  }
  private static Internal.EnumLiteMap
      internalValueMap = new Message$Looper$Cmd$1();

  /**
   * Wire number written to and read from the stream. It is final, so a constant's number cannot
   * change after construction.
   */
  private final int value;

  /**
   * The index argument is ignored and only value is kept; every constant above passes the same
   * number for both.
   */
  private Message$Looper$Cmd(int index, int value) {
    this.value = value;
  }
}
