/*
 * Names the four wave commands and maps each one to and from its wire number, 0 through 3.
 */
package com.sec.soloist.driver;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

public enum Message$WaveOut$WaveCommand$Cmd implements EnumLite {
    CLEAR(0, 0),
    PLAY_WAVE(1, 1),
    STOP_WAVE(2, 2),
    ADD_WAVE(3, 3);
    
    public static final int ADD_WAVE_VALUE = 3;
    public static final int CLEAR_VALUE = 0;
    public static final int PLAY_WAVE_VALUE = 1;
    public static final int STOP_WAVE_VALUE = 2;
    private static EnumLiteMap<Message$WaveOut$WaveCommand$Cmd> internalValueMap;
    /**
     * Wire number of the constant, returned by getNumber.
     */
    private final int value;

    public final int getNumber() {
        return this.value;
    }

    /**
     * Maps a wire number to its constant, so 2 gives STOP_WAVE; any number outside 0 to 3 gives
     * null, which callers must handle as an unknown command.
     */
    public static Message$WaveOut$WaveCommand$Cmd valueOf(int value) {
        switch (value) {
            case 0:
                return CLEAR;
            case 1:
                return PLAY_WAVE;
            case 2:
                return STOP_WAVE;
            case 3:
                return ADD_WAVE;
            default:
                return null;
        }
    }

    /**
     * Exposes the number lookup through the library's EnumLiteMap interface.
     */
    public static EnumLiteMap<Message$WaveOut$WaveCommand$Cmd> internalGetValueMap() {
        return internalValueMap;
    }

    static {
        internalValueMap = new CmdValueMap();
    }

    private Message$WaveOut$WaveCommand$Cmd(int index, int value) {
        this.value = value;
    }

    /**
     * Stateless lookup object returned by internalGetValueMap; it answers through valueOf(int), so
     * unknown numbers also give null.
     */
    private static final class CmdValueMap implements EnumLiteMap<Message$WaveOut$WaveCommand$Cmd> {
        CmdValueMap() {
        }

        public Message$WaveOut$WaveCommand$Cmd findValueByNumber(int number) {
            return Message$WaveOut$WaveCommand$Cmd.valueOf(number);
        }
    }
}
