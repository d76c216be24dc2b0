/*
 * Lists the mixer effect kinds as a protobuf-lite enum whose wire numbers run from 0 to 9 without
 * gaps, so each constant's position equals its number. getNumber gives the number, while valueOf
 * and the map from internalGetValueMap turn a number back into a constant.
 */
package com.sec.soloist.driver;

import com.google.protobuf.Internal;
import com.google.protobuf.Internal;

public enum Message$Mixer$EffectType
  implements Internal.EnumLite
{
  /**
   * The first argument is the position and the second is the stored wire number; the two are equal
   * for every constant here.
   */
  EFFECT_DRY(0, 0),
  EFFECT_DELAY(1, 1),
  EFFECT_REVERB(2, 2),
  EFFECT_PITCH(3, 3),
  EFFECT_HARMONIZER(4, 4),
  EFFECT_MULTI_ELEC(5, 5),
  EFFECT_MULTI_SPACE(6, 6),
  EFFECT_MULTI_MEGAPHONE(7, 7),
  EFFECT_MULTI_FROG(8, 8),
  EFFECT_MULTI_PHONE(9, 9);

  public static final int EFFECT_DELAY_VALUE = 1;
  public static final int EFFECT_DRY_VALUE = 0;
  public static final int EFFECT_HARMONIZER_VALUE = 4;
  public static final int EFFECT_MULTI_ELEC_VALUE = 5;
  public static final int EFFECT_MULTI_FROG_VALUE = 8;
  public static final int EFFECT_MULTI_MEGAPHONE_VALUE = 7;
  public static final int EFFECT_MULTI_PHONE_VALUE = 9;
  public static final int EFFECT_MULTI_SPACE_VALUE = 6;
  public static final int EFFECT_PITCH_VALUE = 3;
  public static final int EFFECT_REVERB_VALUE = 2;
  private static Internal.EnumLiteMap internalValueMap = new Message$Mixer$EffectType$1();
  private final int value;
  
  private Message$Mixer$EffectType(int index, int value)
  {
    this.value = value;
  }
  
  /**
   * Any number outside 0 to 9, such as 10 or -1, reaches the default branch and returns null.
   */
  public static Message$Mixer$EffectType valueOf(int number)
  {
    switch (number)
    {
    default: 
      return null;
    case 0: 
      return EFFECT_DRY;
    case 1: 
      return EFFECT_DELAY;
    case 2: 
      return EFFECT_REVERB;
    case 3: 
      return EFFECT_PITCH;
    case 4: 
      return EFFECT_HARMONIZER;
    case 5: 
      return EFFECT_MULTI_ELEC;
    case 6: 
      return EFFECT_MULTI_SPACE;
    case 7: 
      return EFFECT_MULTI_MEGAPHONE;
    case 8: 
      return EFFECT_MULTI_FROG;
    case 9: 
      return EFFECT_MULTI_PHONE;
    }
  }
  
  public static Internal.EnumLiteMap internalGetValueMap()
  {
    return internalValueMap;
  }
  
  public final int getNumber()
  {
    return this.value;
  }
}
