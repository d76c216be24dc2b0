/*
 * Maps wire numbers to Message$Command$Cmd constants by delegating to its valueOf, which gives
 * null for any unknown number.
 */
package com.sec.soloist.driver;

import com.google.protobuf.Internal;

final class CmdValueMap implements Internal.EnumLiteMap<Message$Command$Cmd> {
    public Message$Command$Cmd findValueByNumber(int number) {
        return Message$Command$Cmd.valueOf(number);
    }
}
