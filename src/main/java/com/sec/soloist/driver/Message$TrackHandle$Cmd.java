/*
 * Three track commands numbered 0 to 2, with matching int constants for code that works with the
 * raw number. valueOf turns a wire number back into a constant and returns null for anything else,
 * which lets the TrackHandle parser drop unknown values.
 */
package com.sec.soloist.driver;

import com.google.protobuf.Internal;
import com.google.protobuf.Internal;

/**
 * Protobuf enum {@code com.sec.soloist.driver.TrackHandle.Cmd}
 */
public enum Message$TrackHandle$Cmd
        implements Internal.EnumLite {
    /**
     * <code>ENABLE_TRACK = 0;</code>
     */
    ENABLE_TRACK(0, 0),
    /**
     * <code>DISABLE_TRACK = 1;</code>
     */
    DISABLE_TRACK(1, 1),
    /**
     * <code>CLEAR_TRACK = 2;</code>
     */
    CLEAR_TRACK(2, 2),;

    /**
     * <code>ENABLE_TRACK = 0;</code>
     */
    public static final int ENABLE_TRACK_VALUE = 0;
    /**
     * <code>DISABLE_TRACK = 1;</code>
     */
    public static final int DISABLE_TRACK_VALUE = 1;
    /**
     * <code>CLEAR_TRACK = 2;</code>
     */
    public static final int CLEAR_TRACK_VALUE = 2;

    @Override
    public final int getNumber() {
        return value;
    }

    public static Message$TrackHandle$Cmd valueOf(int value) {
        switch (value) {
            case 0:
                return ENABLE_TRACK;
            case 1:
                return DISABLE_TRACK;
            case 2:
                return CLEAR_TRACK;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap internalGetValueMap() {
        return internalValueMap;
    }

    private static Internal.EnumLiteMap internalValueMap =
            new Message$TrackHandle$Cmd$1();
    private final int value;

    /**
     * The index argument is not stored; only value is kept, and getNumber returns it.
     */
    private Message$TrackHandle$Cmd(int index, int value) {
        this.value = value;
    }

}
