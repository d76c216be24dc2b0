/*
 * Maps a wire number to a Message$Synth$Cmd constant by delegating to valueOf, so numbers other
 * than 0 to 3 give null.
 */
package com.sec.soloist.driver;

import com.google.protobuf.Internal;

final class Message$Synth$Cmd$1 implements Internal.EnumLiteMap {
  @Override
  public Message$Synth$Cmd findValueByNumber(int number) {
    return Message$Synth$Cmd.valueOf(number);
  }
}
