/*
 * Maps a wire number to a MidiEffectType through valueOf, so unknown numbers yield null.
 */
package com.sec.soloist.driver;

import com.google.protobuf.Internal;

final class Message$MidiEffect$MidiEffectType$1 implements Internal.EnumLiteMap {
  @Override
  public Message$MidiEffect$MidiEffectType findValueByNumber(int number) {
    return Message$MidiEffect$MidiEffectType.valueOf(number);
  }
}
