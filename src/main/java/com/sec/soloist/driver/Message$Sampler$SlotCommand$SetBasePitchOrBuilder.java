package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access to frequency, shared by the message and its builder.
 */
public interface Message$Sampler$SlotCommand$SetBasePitchOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>required float frequency = 1;</code>
     */
    boolean hasFrequency();

    /**
     * <code>required float frequency = 1;</code>
     */
    float getFrequency();
}
