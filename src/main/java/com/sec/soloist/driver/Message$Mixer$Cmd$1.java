/*
 * Maps a wire number to its Cmd constant through Cmd.valueOf for enum parsing.
 */
package com.sec.soloist.driver;

final class Message$Mixer$Cmd$1 implements com.google.protobuf.Internal.EnumLiteMap<Message$Mixer$Cmd> {
    @Override
    public Message$Mixer$Cmd findValueByNumber(int number) {
        return Message$Mixer$Cmd.valueOf(number);
    }
}
