/*
 * Maps a wire number to its TrackHandle command through valueOf, giving null for unknown numbers.
 */
package com.sec.soloist.driver;

import com.google.protobuf.Internal;

final class Message$TrackHandle$Cmd$1 implements Internal.EnumLiteMap {
    @Override
    public Message$TrackHandle$Cmd findValueByNumber(int number) {
        return Message$TrackHandle$Cmd.valueOf(number);
    }
}
