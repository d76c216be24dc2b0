/*
 * Enumerates the stutter modes IDLE, NORMAL and SEQ, with wire numbers 0, 1 and 2. getNumber gives
 * a constant's wire number, and valueOf maps a number back to a constant. internalGetValueMap
 * hands out one shared ValueMap that wraps valueOf.
 */
package com.sec.soloist.driver;

import com.google.protobuf.Internal;

public enum Message$StutterParameterChange$Mode
        implements Internal.EnumLite {
    /**
     * <code>IDLE = 0;</code>
     */
    IDLE(0, 0),
    /**
     * <code>NORMAL = 1;</code>
     */
    NORMAL(1, 1),
    /**
     * <code>SEQ = 2;</code>
     */
    SEQ(2, 2),;

    /**
     * <code>IDLE = 0;</code>
     */
    public static final int IDLE_VALUE = 0;
    /**
     * <code>NORMAL = 1;</code>
     */
    public static final int NORMAL_VALUE = 1;
    /**
     * <code>SEQ = 2;</code>
     */
    public static final int SEQ_VALUE = 2;
    private static Internal.EnumLiteMap<Message$StutterParameterChange$Mode>
            internalValueMap = new Message$StutterParameterChange$Mode$ValueMap();
    private final int value;

    /**
     * The first argument is ignored. Only the wire number is stored.
     */
    private Message$StutterParameterChange$Mode(int ndx, int value) {
        this.value = value;
    }

    public final int getNumber() {
        return value;
    }

    public static Message$StutterParameterChange$Mode valueOf(int value) {
        switch (value) {
            case 0:
                return IDLE;
            case 1:
                return NORMAL;
            case 2:
                return SEQ;
            default:
                // Any other number, such as 3 or -1, yields null, so callers must check for it
                // before using the result.
                return null;
        }
    }

    public static Internal.EnumLiteMap<Message$StutterParameterChange$Mode> internalGetValueMap() {
        return internalValueMap;
    }
}
