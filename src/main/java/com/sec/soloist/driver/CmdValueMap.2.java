package com.sec.soloist.driver;

import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Number-to-constant lookup for the protobuf runtime; unknown numbers yield null.
 */
final class CmdValueMap implements EnumLiteMap<Message$WaveOut$WaveCommand$Cmd> {
    CmdValueMap() {
    }

    public Message$WaveOut$WaveCommand$Cmd findValueByNumber(int number) {
        return Message$WaveOut$WaveCommand$Cmd.valueOf(number);
    }
}
