/*
 * Holds the seventeen slot commands with their wire numbers 0 through 16, and maps a constant to
 * its number and back. getNumber reads the number stored by the constructor, and valueOf(int)
 * turns a number back into a constant or null. The value map wraps valueOf so the protobuf runtime
 * can resolve enum fields while parsing.
 */
package com.sec.soloist.driver;

import com.google.protobuf.Internal;
import com.google.protobuf.Internal;

public enum Message$Looper$SlotCommand$Cmd
    implements Internal.EnumLite {
  /**
   * <code>START_RECORDING = 0;</code>
   */
  START_RECORDING(0, 0),
  /**
   * <code>STOP_RECORDING = 1;</code>
   */
  STOP_RECORDING(1, 1),
  /**
   * <code>IMPORT_FILE = 2;</code>
   */
  IMPORT_FILE(2, 2),
  /**
   * <code>CANCEL_IMPORT = 3;</code>
   */
  CANCEL_IMPORT(3, 3),
  /**
   * <code>CLEAR = 4;</code>
   */
  CLEAR(4, 4),
  /**
   * <code>PLAYBACK_MODE = 5;</code>
   */
  PLAYBACK_MODE(5, 5),
  /**
   * <code>PLAY = 6;</code>
   */
  PLAY(6, 6),
  /**
   * <code>STOP = 7;</code>
   */
  STOP(7, 7),
  /**
   * <code>SAVE_AS = 8;</code>
   */
  SAVE_AS(8, 8),
  /**
   * <code>CANCEL_SAVE = 9;</code>
   */
  CANCEL_SAVE(9, 9),
  /**
   * <code>SYNC_MODE = 10;</code>
   */
  SYNC_MODE(10, 10),
  /**
   * <code>STRETCH = 11;</code>
   */
  STRETCH(11, 11),
  /**
   * <code>SWAP_PLAYING = 12;</code>
   */
  SWAP_PLAYING(12, 12),
  /**
   * <code>VOLUME = 13;</code>
   */
  VOLUME(13, 13),
  /**
   * <code>LOAD_TO_MEM = 14;</code>
   */
  LOAD_TO_MEM(14, 14),
  /**
   * <code>UNLOAD_FROM_MEM = 15;</code>
   */
  UNLOAD_FROM_MEM(15, 15),
  /**
   * <code>RETRIGGER = 16;</code>
   */
  RETRIGGER(16, 16),
  /**
   * Each number appears in three places that must agree: the constant's constructor, the matching
   * *_VALUE field, and a case of valueOf.
   */
  ;

  /**
   * <code>START_RECORDING = 0;</code>
   */
  public static final int START_RECORDING_VALUE = 0;
  /**
   * <code>STOP_RECORDING = 1;</code>
   */
  public static final int STOP_RECORDING_VALUE = 1;
  /**
   * <code>IMPORT_FILE = 2;</code>
   */
  public static final int IMPORT_FILE_VALUE = 2;
  /**
   * <code>CANCEL_IMPORT = 3;</code>
   */
  public static final int CANCEL_IMPORT_VALUE = 3;
  /**
   * <code>CLEAR = 4;</code>
   */
  public static final int CLEAR_VALUE = 4;
  /**
   * <code>PLAYBACK_MODE = 5;</code>
   */
  public static final int PLAYBACK_MODE_VALUE = 5;
  /**
   * <code>PLAY = 6;</code>
   */
  public static final int PLAY_VALUE = 6;
  /**
   * <code>STOP = 7;</code>
   */
  public static final int STOP_VALUE = 7;
  /**
   * <code>SAVE_AS = 8;</code>
   */
  public static final int SAVE_AS_VALUE = 8;
  /**
   * <code>CANCEL_SAVE = 9;</code>
   */
  public static final int CANCEL_SAVE_VALUE = 9;
  /**
   * <code>SYNC_MODE = 10;</code>
   */
  public static final int SYNC_MODE_VALUE = 10;
  /**
   * <code>STRETCH = 11;</code>
   */
  public static final int STRETCH_VALUE = 11;
  /**
   * <code>SWAP_PLAYING = 12;</code>
   */
  public static final int SWAP_PLAYING_VALUE = 12;
  /**
   * <code>VOLUME = 13;</code>
   */
  public static final int VOLUME_VALUE = 13;
  /**
   * <code>LOAD_TO_MEM = 14;</code>
   */
  public static final int LOAD_TO_MEM_VALUE = 14;
  /**
   * <code>UNLOAD_FROM_MEM = 15;</code>
   */
  public static final int UNLOAD_FROM_MEM_VALUE = 15;
  /**
   * <code>RETRIGGER = 16;</code>
   */
  public static final int RETRIGGER_VALUE = 16;


  /**
   * Returns the number the constant was built with; for example SAVE_AS gives 8, and that number
   * is what goes on the wire.
   */
  @Override
  public final int getNumber() { return value; }

  /**
   * Maps a wire number back to its constant. Any number outside 0..16, such as 17 or -1, falls to
   * default and yields null, so callers must check for null rather than expect an exception. This
   * int overload sits beside the String valueOf that every enum has.
   */
  public static Message$Looper$SlotCommand$Cmd valueOf(int value) {
    switch (value) {
      case 0: return START_RECORDING;
      case 1: return STOP_RECORDING;
      case 2: return IMPORT_FILE;
      case 3: return CANCEL_IMPORT;
      case 4: return CLEAR;
      case 5: return PLAYBACK_MODE;
      case 6: return PLAY;
      case 7: return STOP;
      case 8: return SAVE_AS;
      case 9: return CANCEL_SAVE;
      case 10: return SYNC_MODE;
      case 11: return STRETCH;
      case 12: return SWAP_PLAYING;
      case 13: return VOLUME;
      case 14: return LOAD_TO_MEM;
      case 15: return UNLOAD_FROM_MEM;
      case 16: return RETRIGGER;
      default: return null;
    }
  }

  /**
   * Exposes the shared lookup map that the protobuf runtime uses to turn a parsed number into a
   * constant.
   */
  public static Internal.EnumLiteMap<Message$Looper$SlotCommand$Cmd>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static Internal.EnumLiteMap<Message$Looper$SlotCommand$Cmd>
      internalValueMap = new SlotCommandCmdValueMap();


  private final int value;

  private Message$Looper$SlotCommand$Cmd(int index, int value) {
    this.value = value;
  }

  /**
   * Adapts valueOf to the EnumLiteMap interface, so it also returns null for unknown numbers.
   */
  private static class SlotCommandCmdValueMap
      implements Internal.EnumLiteMap<Message$Looper$SlotCommand$Cmd> {
    @Override
    public Message$Looper$SlotCommand$Cmd findValueByNumber(int number) {
      return Message$Looper$SlotCommand$Cmd.valueOf(number);
    }
  }
}
