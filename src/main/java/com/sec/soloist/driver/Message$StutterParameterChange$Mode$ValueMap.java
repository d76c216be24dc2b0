/*
 * Maps a wire number to a Mode through Mode.valueOf, returning null for unknown numbers.
 */
package com.sec.soloist.driver;

import com.google.protobuf.Internal;

final class Message$StutterParameterChange$Mode$ValueMap implements Internal.EnumLiteMap {

    public Message$StutterParameterChange$Mode findValueByNumber(int i) {
        return Message$StutterParameterChange$Mode.valueOf(i);
    }
}
