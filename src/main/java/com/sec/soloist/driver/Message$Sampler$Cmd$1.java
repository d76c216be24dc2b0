/*
 * Maps a wire number to its `Message$Sampler$Cmd` constant through `valueOf`, or null if the
 * number is unknown.
 */
package com.sec.soloist.driver;

import com.google.protobuf.Internal;

final class Message$Sampler$Cmd$1 implements Internal.EnumLiteMap {
    @Override
    public Message$Sampler$Cmd findValueByNumber(int number) {
        return Message$Sampler$Cmd.valueOf(number);
    }
}
