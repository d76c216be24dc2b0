package com.sec.soloist.driver;

/**
 * getEnable alone cannot tell an unset field from false, so check hasEnable first.
 */
public interface Message$WaveIn$SetMonitorOrBuilder
        extends com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>required bool enable = 1;</code>
     */
    boolean hasEnable();

    /**
     * <code>required bool enable = 1;</code>
     */
    boolean getEnable();
}
