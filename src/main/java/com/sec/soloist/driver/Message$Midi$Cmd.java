/*
 * Lists the MIDI command codes as protobuf lite enum constants, each built from a position and a
 * wire number. getNumber returns the wire number, and valueOf, along with the map from
 * internalGetValueMap, turns a wire number back into a constant. The wire numbers skip 2, so from
 * CLEAR_QUE onward position and wire number differ by one.
 */
package com.sec.soloist.driver;

/**
 * MIDI command codes; the second constructor argument is the wire number.
 */
public enum Message$Midi$Cmd
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>NOTE_ON = 0;</code>
   */
  NOTE_ON(0, 0),
  /**
   * <code>NOTE_OFF = 1;</code>
   */
  NOTE_OFF(1, 1),
  /**
   * <code>CLEAR_QUE = 3;</code>
   */
  CLEAR_QUE(2, 3),
  /**
   * <code>NOTE_ON_QUE = 4;</code>
   */
  NOTE_ON_QUE(3, 4),
  /**
   * <code>NOTE_OFF_QUE = 5;</code>
   */
  NOTE_OFF_QUE(4, 5),
  /**
   * <code>CONTROL_CHANGE_QUE = 6;</code>
   */
  CONTROL_CHANGE_QUE(5, 6),
  /**
   * <code>CHANNEL_PRESSURE_QUE = 7;</code>
   */
  CHANNEL_PRESSURE_QUE(6, 7),
  /**
   * <code>PITCH_WHEEL_QUE = 8;</code>
   */
  PITCH_WHEEL_QUE(7, 8),
  /**
   * <code>PROGRAM_CHANGE_QUE = 9;</code>
   */
  PROGRAM_CHANGE_QUE(8, 9),
  /**
   * <code>CONTROL_CHANGE = 10;</code>
   */
  CONTROL_CHANGE(9, 10),
  /**
   * <code>PROGRAM_CHANGE = 11;</code>
   */
  PROGRAM_CHANGE(10, 11),
  /**
   * <code>PITCH_BEND = 12;</code>
   */
  PITCH_BEND(11, 12),
  /**
   * <code>CONTROL_CHANGE_QUE_ENABLE = 13;</code>
   */
  CONTROL_CHANGE_QUE_ENABLE(12, 13),
  /**
   * <code>CONTROL_CHANGE_ENABLE = 14;</code>
   */
  CONTROL_CHANGE_ENABLE(13, 14),
  /**
   * Position and wire number match only for NOTE_ON and NOTE_OFF. For example, CLEAR_QUE is
   * position 2 but number 3, and CONTROL_CHANGE_ENABLE is position 13 but number 14.
   */
  ;

  /**
   * <code>NOTE_ON = 0;</code>
   */
  public static final int NOTE_ON_VALUE = 0;
  /**
   * <code>NOTE_OFF = 1;</code>
   */
  public static final int NOTE_OFF_VALUE = 1;
  /**
   * <code>CLEAR_QUE = 3;</code>
   */
  public static final int CLEAR_QUE_VALUE = 3;
  /**
   * <code>NOTE_ON_QUE = 4;</code>
   */
  public static final int NOTE_ON_QUE_VALUE = 4;
  /**
   * <code>NOTE_OFF_QUE = 5;</code>
   */
  public static final int NOTE_OFF_QUE_VALUE = 5;
  /**
   * <code>CONTROL_CHANGE_QUE = 6;</code>
   */
  public static final int CONTROL_CHANGE_QUE_VALUE = 6;
  /**
   * <code>CHANNEL_PRESSURE_QUE = 7;</code>
   */
  public static final int CHANNEL_PRESSURE_QUE_VALUE = 7;
  /**
   * <code>PITCH_WHEEL_QUE = 8;</code>
   */
  public static final int PITCH_WHEEL_QUE_VALUE = 8;
  /**
   * <code>PROGRAM_CHANGE_QUE = 9;</code>
   */
  public static final int PROGRAM_CHANGE_QUE_VALUE = 9;
  /**
   * <code>CONTROL_CHANGE = 10;</code>
   */
  public static final int CONTROL_CHANGE_VALUE = 10;
  /**
   * <code>PROGRAM_CHANGE = 11;</code>
   */
  public static final int PROGRAM_CHANGE_VALUE = 11;
  /**
   * <code>PITCH_BEND = 12;</code>
   */
  public static final int PITCH_BEND_VALUE = 12;
  /**
   * <code>CONTROL_CHANGE_QUE_ENABLE = 13;</code>
   */
  public static final int CONTROL_CHANGE_QUE_ENABLE_VALUE = 13;
  /**
   * <code>CONTROL_CHANGE_ENABLE = 14;</code>
   */
  public static final int CONTROL_CHANGE_ENABLE_VALUE = 14;


  /**
   * Returns the wire number, not the position: PITCH_BEND gives 12, while its ordinal is 11.
   */
  public final int getNumber() { return value; }

  /**
   * Maps a wire number to its constant. The numbers 2, any negative number and anything above 14
   * return null, so callers must check for null.
   */
  public static Message$Midi$Cmd valueOf(int value) {
    switch (value) {
      case 0: return NOTE_ON;
      case 1: return NOTE_OFF;
      case 3: return CLEAR_QUE;
      case 4: return NOTE_ON_QUE;
      case 5: return NOTE_OFF_QUE;
      case 6: return CONTROL_CHANGE_QUE;
      case 7: return CHANNEL_PRESSURE_QUE;
      case 8: return PITCH_WHEEL_QUE;
      case 9: return PROGRAM_CHANGE_QUE;
      case 10: return CONTROL_CHANGE;
      case 11: return PROGRAM_CHANGE;
      case 12: return PITCH_BEND;
      case 13: return CONTROL_CHANGE_QUE_ENABLE;
      case 14: return CONTROL_CHANGE_ENABLE;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<Message$Midi$Cmd>
      internalGetValueMap() {
    // The map hands each lookup to valueOf, so it returns null for the same unknown numbers.
    return internalValueMap;
  }
  private static com.google.protobuf.Internal.EnumLiteMap<Message$Midi$Cmd>
      internalValueMap = new MidiCmdValueMap();

  /**
   * The wire number, the only per-constant state kept.
   */
  private final int value;

  /**
   * The index argument is accepted but not stored; only value is kept.
   */
  private Message$Midi$Cmd(int index, int value) {
    this.value = value;
  }
}
