/*
 * Lets protobuf look up a command by wire number by delegating to valueOf.
 */
package com.sec.soloist.driver;

import com.google.protobuf.Internal;

final class WaveOutCmdValueMap implements Internal.EnumLiteMap<Message$WaveOut$Cmd>
{
  public Message$WaveOut$Cmd findValueByNumber(int number)
  {
    return Message$WaveOut$Cmd.valueOf(number);
  }
}
