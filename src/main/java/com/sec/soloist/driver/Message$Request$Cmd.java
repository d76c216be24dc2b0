package com.sec.soloist.driver;

import com.google.protobuf.Internal;

/**
 * Wire numbers start at 1 and differ from the first constructor argument.
 */
public enum Message$Request$Cmd implements Internal.EnumLite {
    REQ_GET_TRANSPORT_TIME(0, 1),
    REQ_GET_TRANSPORT_POS(1, 2),
    REQ_PLAY_MIDI_NOTE(2, 3),
    REQ_NATIVE_ERROR_CODE(3, 4)
    ;

    public static final int REQ_GET_TRANSPORT_TIME_VALUE = 1;
    public static final int REQ_GET_TRANSPORT_POS_VALUE = 2;
    public static final int REQ_PLAY_MIDI_NOTE_VALUE = 3;
    public static final int REQ_NATIVE_ERROR_CODE_VALUE = 4;
    public final int getNumber() { return value; }

    /**
     * Returns null for any unknown number, including 0, so callers must handle null.
     */
    public static Message$Request$Cmd valueOf(int value) {
        switch (value) {
            case 1: return REQ_GET_TRANSPORT_TIME;
            case 2: return REQ_GET_TRANSPORT_POS;
            case 3: return REQ_PLAY_MIDI_NOTE;
            case 4: return REQ_NATIVE_ERROR_CODE;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap
    internalGetValueMap() {
        return internalValueMap;
    }
    private static Internal.EnumLiteMap
            internalValueMap =
            new Internal.EnumLiteMap() {
                public Message$Request$Cmd findValueByNumber(int number) {
                    return Message$Request$Cmd.valueOf(number);
                }
            };

    private final int value;

    /**
     * index is discarded. Only value is kept, and getNumber returns it.
     */
    private Message$Request$Cmd(int index, int value) {
        this.value = value;
    }
}
