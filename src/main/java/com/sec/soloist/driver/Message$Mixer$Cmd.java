/*
 * Defines the mixer command codes as a protobuf-lite enum. Each constant pairs a declaration
 * position with the number used on the wire. valueOf turns a wire number back into a constant, and
 * getNumber goes the other way. The wire numbers have gaps, so position and number differ from
 * SET_EFFECTOR_PARAM on.
 */
package com.sec.soloist.driver;

import com.google.protobuf.Internal;
import com.google.protobuf.Internal;

public enum Message$Mixer$Cmd
    implements Internal.EnumLite
{
  /**
   * The first argument is the declaration position and the second is the wire number. Only the
   * second is stored, so getNumber, valueOf and the _VALUE constants all use wire numbers.
   */
  SET_MASTER_VOLUME(0, 0),
  SET_AUDIBLE(1, 1),
  SET_EXPORTABLE(2, 2),
  SEND_CTRL_VAL(3, 3),
  START_EXP(4, 4),
  CONVERT(5, 5),
  FREEZE(6, 6),
  /**
   * Numbers 7 to 9 are skipped here, and 19 and 20 are skipped after RUN_EXP. SET_EFFECTOR_PARAM
   * sits at position 7 but is sent as 10, and valueOf(7) yields null rather than this constant.
   */
  SET_EFFECTOR_PARAM(7, 10),
  SET_METRONOME_VOL(8, 11),
  PLAY_METRONME(9, 12),
  STOP_METRONME(10, 13),
  SET_MASTER_EQ(11, 14),
  SET_ENABLED_EQ(12, 15),
  SET_ENABLED_IE(13, 16),
  SET_EFFECTOR_SEQ(14, 17),
  RUN_EXP(15, 18),
  CLEAR_TRACK(16, 21),
  CLEAR_MIXER(17, 22),
  STOP_EXP(18, 23),
  CANCEL_FREEZING(19, 24),
  SET_AUDIO_EFFECT(20, 25),
  SET_BPM(21, 26),
  SET_ENABLED_AUDIO_EFFECT(22, 27),
  CANCEL_EXP(23, 28),
  SET_ON_SIGNAL_VALUE(24, 29),
  BT_AUDIO(25, 30),
  START_SR(26, 31),
  STOP_SR(27, 32),
  CANCEL_SR(28, 33),
  SET_EXTRA_VOL(29, 34),
  EXP_AAC_SR(30, 35),
  FW_OPENSL_AUDIO(31, 36),
  MUTE_ALL(32, 37);

  /**
   * Compile-time copies of each constant's wire number, usable as switch labels. Each must equal
   * the second constructor argument of its constant: BT_AUDIO is (25, 30), so BT_AUDIO_VALUE is
   * 30.
   */
  public static final int BT_AUDIO_VALUE = 30;
  public static final int CANCEL_EXP_VALUE = 28;
  public static final int CANCEL_FREEZING_VALUE = 24;
  public static final int CANCEL_SR_VALUE = 33;
  public static final int CLEAR_MIXER_VALUE = 22;
  public static final int CLEAR_TRACK_VALUE = 21;
  public static final int CONVERT_VALUE = 5;
  public static final int EXP_AAC_SR_VALUE = 35;
  public static final int FREEZE_VALUE = 6;
  public static final int FW_OPENSL_AUDIO_VALUE = 36;
  public static final int MUTE_ALL_VALUE = 37;
  public static final int PLAY_METRONME_VALUE = 12;
  public static final int RUN_EXP_VALUE = 18;
  public static final int SEND_CTRL_VAL_VALUE = 3;
  public static final int SET_AUDIBLE_VALUE = 1;
  public static final int SET_AUDIO_EFFECT_VALUE = 25;
  public static final int SET_BPM_VALUE = 26;
  public static final int SET_EFFECTOR_PARAM_VALUE = 10;
  public static final int SET_EFFECTOR_SEQ_VALUE = 17;
  public static final int SET_ENABLED_AUDIO_EFFECT_VALUE = 27;
  public static final int SET_ENABLED_EQ_VALUE = 15;
  public static final int SET_ENABLED_IE_VALUE = 16;
  public static final int SET_EXPORTABLE_VALUE = 2;
  public static final int SET_EXTRA_VOL_VALUE = 34;
  public static final int SET_MASTER_EQ_VALUE = 14;
  public static final int SET_MASTER_VOLUME_VALUE = 0;
  public static final int SET_METRONOME_VOL_VALUE = 11;
  public static final int SET_ON_SIGNAL_VALUE_VALUE = 29;
  public static final int START_EXP_VALUE = 4;
  public static final int START_SR_VALUE = 31;
  public static final int STOP_EXP_VALUE = 23;
  public static final int STOP_METRONME_VALUE = 13;
  public static final int STOP_SR_VALUE = 32;
  /**
   * Lookup object handed out by internalGetValueMap.
   */
  private static Internal.EnumLiteMap internalValueMap = new Message$Mixer$Cmd$1();
  private final int value;
  
  private Message$Mixer$Cmd(int index, int value)
  {
    this.value = value;
  }
  
  /**
   * Matches a wire number exactly. Any number without a constant, such as 7, 19, 20, a negative
   * value or anything above 37, reaches the default branch and returns null, so callers must check
   * for null.
   */
  public static Message$Mixer$Cmd valueOf(int number)
  {
    switch (number)
    {
    default: 
      return null;
    case 0: 
      return SET_MASTER_VOLUME;
    case 1: 
      return SET_AUDIBLE;
    case 2: 
      return SET_EXPORTABLE;
    case 3: 
      return SEND_CTRL_VAL;
    case 4: 
      return START_EXP;
    case 5: 
      return CONVERT;
    case 6: 
      return FREEZE;
    case 10: 
      return SET_EFFECTOR_PARAM;
    case 11: 
      return SET_METRONOME_VOL;
    case 12: 
      return PLAY_METRONME;
    case 13: 
      return STOP_METRONME;
    case 14: 
      return SET_MASTER_EQ;
    case 15: 
      return SET_ENABLED_EQ;
    case 16: 
      return SET_ENABLED_IE;
    case 17: 
      return SET_EFFECTOR_SEQ;
    case 18: 
      return RUN_EXP;
    case 21: 
      return CLEAR_TRACK;
    case 22: 
      return CLEAR_MIXER;
    case 23: 
      return STOP_EXP;
    case 24: 
      return CANCEL_FREEZING;
    case 25: 
      return SET_AUDIO_EFFECT;
    case 26: 
      return SET_BPM;
    case 27: 
      return SET_ENABLED_AUDIO_EFFECT;
    case 28: 
      return CANCEL_EXP;
    case 29: 
      return SET_ON_SIGNAL_VALUE;
    case 30: 
      return BT_AUDIO;
    case 31: 
      return START_SR;
    case 32: 
      return STOP_SR;
    case 33: 
      return CANCEL_SR;
    case 34: 
      return SET_EXTRA_VOL;
    case 35: 
      return EXP_AAC_SR;
    case 36: 
      return FW_OPENSL_AUDIO;
    case 37: 
      return MUTE_ALL;
    }
  }
  
  public static Internal.EnumLiteMap internalGetValueMap()
  {
    return internalValueMap;
  }
  
  /**
   * Returns the wire number, not the position: SET_BPM is at position 21 but returns 26.
   */
  public final int getNumber()
  {
    return this.value;
  }
}
