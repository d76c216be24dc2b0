/*
 * Lists MIDI effect kinds, currently only ARPEGGIATOR with wire number 0, and converts between the
 * constants and their wire numbers.
 */
package com.sec.soloist.driver;

import com.google.protobuf.Internal;
import com.google.protobuf.Internal;

public enum Message$MidiEffect$MidiEffectType
    implements Internal.EnumLite {
  ARPEGGIATOR(0, 0),
  ;
  
  public static final int ARPEGGIATOR_VALUE = 0;
  
  @Override
  public final int getNumber() { return value; }
  
  /**
   * Returns null for any number other than 0; the parsing code in Message$MidiEffect relies on
   * that null to drop unknown values.
   */
  public static Message$MidiEffect$MidiEffectType valueOf(int value) {
    switch (value) {
      case 0: return ARPEGGIATOR;
      default: return null;
    }
  }
  
  public static Internal.EnumLiteMap
      internalGetValueMap() {
    return internalValueMap;
  }
  private static Internal.EnumLiteMap
      internalValueMap = new Message$MidiEffect$MidiEffectType$1();
  
  private final int value;
  
  /**
   * The index argument is not stored; only the wire number is kept.
   */
  private Message$MidiEffect$MidiEffectType(int index, int value) {
    this.value = value;
  }
}
