/*
 * Lookup object turning a wire number into a filter type constant, or null when unknown.
 */
package com.sec.soloist.driver;

import com.google.protobuf.Internal;

final class Message$Sampler$FilterMode$Type$1 implements Internal.EnumLiteMap {
    @Override
    public Message$Sampler$FilterMode$Type findValueByNumber(int number) {
        return Message$Sampler$FilterMode$Type.valueOf(number);
    }
}
