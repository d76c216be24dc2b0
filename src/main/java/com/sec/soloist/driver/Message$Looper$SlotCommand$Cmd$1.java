/*
 * Maps a wire number to a Message$Looper$SlotCommand$Cmd constant by delegating to that enum's
 * valueOf.
 */
package com.sec.soloist.driver;

import com.google.protobuf.Internal;

final class Message$Looper$SlotCommand$Cmd$1 implements Internal.EnumLiteMap {
  @Override
  public Message$Looper$SlotCommand$Cmd findValueByNumber(int number) {
    return Message$Looper$SlotCommand$Cmd.valueOf(number);
  }
}
