/*
 * Maps a wire number to its Cmd constant through Cmd.valueOf, giving null for any number outside 0
 * to 12.
 */
package com.sec.soloist.driver;

import com.google.protobuf.Internal;

final class CmdMap implements Internal.EnumLiteMap {
   CmdMap() {
    }

    @Override
    public Message$Sampler$SlotCommand$Cmd findValueByNumber(int number) {
        return Message$Sampler$SlotCommand$Cmd.valueOf(number);
    }
}
