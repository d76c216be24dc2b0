/*
 * Looks up EffectType constants by wire number through valueOf, yielding null for unknown numbers.
 */
package com.sec.soloist.driver;

import com.google.protobuf.Internal;

final class Message$Mixer$EffectType$1
  implements Internal.EnumLiteMap
{
  public Message$Mixer$EffectType findValueByNumber(int number)
  {
    return Message$Mixer$EffectType.valueOf(number);
  }
}
