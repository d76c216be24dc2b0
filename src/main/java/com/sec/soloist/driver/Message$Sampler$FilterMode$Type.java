/*
 * Lists five filter types numbered 0 to 4, with `OFF` as 0, and each constant keeps its wire
 * number. `getNumber` returns it, and `valueOf(int)` maps back to the constant.
 * `internalGetValueMap` shares one lookup object that delegates to `valueOf`.
 */
package com.sec.soloist.driver;

import com.google.protobuf.Internal;
import com.google.protobuf.Internal;

public enum Message$Sampler$FilterMode$Type
        implements Internal.EnumLite {
    /**
     * <code>OFF = 0;</code>
     */
    OFF(0, 0),
    /**
     * <code>LOWPASS = 1;</code>
     */
    LOWPASS(1, 1),
    /**
     * <code>HIGHPASS = 2;</code>
     */
    HIGHPASS(2, 2),
    /**
     * <code>BANDPASS = 3;</code>
     */
    BANDPASS(3, 3),
    /**
     * <code>NOTCH = 4;</code>
     */
    NOTCH(4, 4),
    ;

    /**
     * <code>OFF = 0;</code>
     */
    public static final int OFF_VALUE = 0;
    /**
     * <code>LOWPASS = 1;</code>
     */
    public static final int LOWPASS_VALUE = 1;
    /**
     * <code>HIGHPASS = 2;</code>
     */
    public static final int HIGHPASS_VALUE = 2;
    /**
     * <code>BANDPASS = 3;</code>
     */
    public static final int BANDPASS_VALUE = 3;
    /**
     * <code>NOTCH = 4;</code>
     */
    public static final int NOTCH_VALUE = 4;


    @Override
    public final int getNumber() {
        return value;
    }

    /**
     * Example: 3 gives `BANDPASS`; 5 or any negative number gives null, which callers must handle.
     */
    public static Message$Sampler$FilterMode$Type valueOf(int value) {
        switch (value) {
            case 0:
                return OFF;
            case 1:
                return LOWPASS;
            case 2:
                return HIGHPASS;
            case 3:
                return BANDPASS;
            case 4:
                return NOTCH;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap
    internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * Single instance returned by every `internalGetValueMap` call.
     */
    private static Internal.EnumLiteMap
            internalValueMap =
            new Message$Sampler$FilterMode$Type$1();

    private final int value;

    /**
     * Only the wire number is stored; the index argument is not kept.
     */
    private Message$Sampler$FilterMode$Type(int index, int value) {
        this.value = value;
    }

}
