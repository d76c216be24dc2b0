/*
 * Defines the seven WaveIn command codes. Each carries a wire number from 0 to 6: getNumber
 * returns it, and valueOf and the shared value map turn it back into a constant. The *_VALUE ints
 * repeat those numbers as compile-time constants, so they can be used as switch labels.
 */
package com.sec.soloist.driver;

import com.google.protobuf.Internal;
import com.google.protobuf.Internal;

/**
 * Protobuf enum {@code WaveIn.Cmd}
 */
public enum Message$WaveIn$Cmd
        implements Internal.EnumLite {
    /**
     * <code>START_REC = 0;</code>
     */
    START_REC(0, 0),
    /**
     * <code>STOP_REC = 1;</code>
     */
    STOP_REC(1, 1),
    /**
     * <code>SET_MONITOR = 2;</code>
     */
    SET_MONITOR(2, 2),
    /**
     * <code>SET_WAVE_IN_GAIN = 3;</code>
     */
    SET_WAVE_IN_GAIN(3, 3),
    /**
     * <code>SET_ON_SIGNAL_VALUE = 4;</code>
     */
    SET_ON_SIGNAL_VALUE(4, 4),
    /**
     * <code>SET_PITCH = 5;</code>
     */
    SET_PITCH(5, 5),
    /**
     * <code>SET_AMPLIFICATION_GAIN = 6;</code>
     */
    SET_AMPLIFICATION_GAIN(6, 6),
            /**
             * Each constant's second argument is its wire number. For all seven it equals the
             * first argument, so declaration order and number match.
             */
            ;

    /**
     * <code>START_REC = 0;</code>
     */
    public static final int START_REC_VALUE = 0;
    /**
     * <code>STOP_REC = 1;</code>
     */
    public static final int STOP_REC_VALUE = 1;
    /**
     * <code>SET_MONITOR = 2;</code>
     */
    public static final int SET_MONITOR_VALUE = 2;
    /**
     * <code>SET_WAVE_IN_GAIN = 3;</code>
     */
    public static final int SET_WAVE_IN_GAIN_VALUE = 3;
    /**
     * <code>SET_ON_SIGNAL_VALUE = 4;</code>
     */
    public static final int SET_ON_SIGNAL_VALUE_VALUE = 4;
    /**
     * <code>SET_PITCH = 5;</code>
     */
    public static final int SET_PITCH_VALUE = 5;
    /**
     * <code>SET_AMPLIFICATION_GAIN = 6;</code>
     */
    public static final int SET_AMPLIFICATION_GAIN_VALUE = 6;


    public final int getNumber() {
        return value;
    }

    /**
     * Maps a wire number back to its constant. Any number outside 0 to 6, for example 7 or -1,
     * gives null rather than an exception, so callers must check for null.
     */
    public static Message$WaveIn$Cmd valueOf(int value) {
        switch (value) {
            case 0:
                return START_REC;
            case 1:
                return STOP_REC;
            case 2:
                return SET_MONITOR;
            case 3:
                return SET_WAVE_IN_GAIN;
            case 4:
                return SET_ON_SIGNAL_VALUE;
            case 5:
                return SET_PITCH;
            case 6:
                return SET_AMPLIFICATION_GAIN;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap
    internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * Lookup object that protobuf parsing code receives through internalGetValueMap. It delegates
     * to valueOf, so an unknown number yields null here as well.
     */
    private static Internal.EnumLiteMap
            internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap() {
                public Message$WaveIn$Cmd findValueByNumber(int number) {
                    return Message$WaveIn$Cmd.valueOf(number);
                }
            };

    private final int value;

    private Message$WaveIn$Cmd(int index, int value) {
        this.value = value;
    }
}
