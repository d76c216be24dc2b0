/*
 * Maps a wire number to its command constant through valueOf, giving null when unknown.
 */
package com.sec.soloist.driver;

import com.google.protobuf.Internal;

final class Message$NCommand$Cmd$1 implements Internal.EnumLiteMap {
   @Override
   public Message$NCommand$Cmd findValueByNumber(int number) {
      return Message$NCommand$Cmd.valueOf(number);
   }
}
