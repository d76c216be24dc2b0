package com.sec.soloist.driver;

/**
 * Read view shared by message and builder. getEnable returns false when hasEnable is false.
 */
public interface Message$Mixer$BtAudioOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    // required bool enable = 1;
    /**
     * <code>required bool enable = 1;</code>
     */
    boolean hasEnable();

    /**
     * <code>required bool enable = 1;</code>
     */
    boolean getEnable();
}
