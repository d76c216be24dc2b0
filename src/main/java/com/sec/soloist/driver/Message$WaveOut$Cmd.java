/*
 * Lists two command values with wire numbers 0 and 1 and converts between values and numbers.
 */
package com.sec.soloist.driver;

import com.google.protobuf.Internal;

public enum Message$WaveOut$Cmd implements Internal.EnumLite
{
  SET_MASTER_GAIN(0, 0), 
  WAVE_COMMAND(1, 1);
  
  public static final int SET_MASTER_GAIN_VALUE = 0;
  public static final int WAVE_COMMAND_VALUE = 1;
  private static Internal.EnumLiteMap<Message$WaveOut$Cmd> internalValueMap = new WaveOutCmdValueMap();
  
  private Message$WaveOut$Cmd(int index, int value)
  {
    this.value = value;
  }
  
  private final int value;
  public final int getNumber() { return this.value; }
  
  /**
   * Returns null for any number other than 0 or 1, so callers must handle unknown numbers.
   */
  public static Message$WaveOut$Cmd valueOf(int value) {
    switch (value) {
    case 0: return SET_MASTER_GAIN;
    case 1: return WAVE_COMMAND;
    }
    return null;
  }
  
  public static Internal.EnumLiteMap<Message$WaveOut$Cmd> internalGetValueMap()
  {
    return internalValueMap;
  }
}
