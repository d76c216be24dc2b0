/*
 * Looks up a Common Cmd by its wire number by delegating to valueOf, so unknown numbers map to
 * null.
 */
package com.sec.soloist.driver;

import com.google.protobuf.Internal;

final class Message$Common$Cmd$1 implements Internal.EnumLiteMap<Message$Common$Cmd> {
    @Override
    public Message$Common$Cmd findValueByNumber(int number) {
        return Message$Common$Cmd.valueOf(number);
    }
}
