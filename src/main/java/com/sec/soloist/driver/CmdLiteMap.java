/*
 * Maps a wire number to its Message$Looper$Cmd constant by delegating to
 * Message$Looper$Cmd.valueOf.
 */
package com.sec.soloist.driver;

import com.google.protobuf.Internal;

final class CmdLiteMap implements
        Internal.EnumLiteMap<Message$Looper$Cmd> {

    @Override
    public Message$Looper$Cmd findValueByNumber(int number) {
        return Message$Looper$Cmd.valueOf(number);
    }

}
