package com.sec.soloist.driver;

/**
 * getValue alone cannot tell an unset field from 0, so check hasValue first.
 */
public interface Message$WaveIn$SetAmplificationGainOrBuilder
        extends com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>required float value = 1;</code>
     */
    boolean hasValue();

    /**
     * <code>required float value = 1;</code>
     */
    float getValue();
}
