/*
 * Lists twelve sampler commands, numbered 0 to 11, and each constant stores its wire number.
 * `getNumber` returns that number. `valueOf(int)` maps a number back to its constant and returns
 * null for anything else. `internalGetValueMap` hands out one shared lookup object that calls
 * `valueOf`, giving callers number-to-constant lookup without touching the switch directly.
 */
package com.sec.soloist.driver;

import com.google.protobuf.Internal;
import com.google.protobuf.Internal;

public enum Message$Sampler$Cmd
        implements Internal.EnumLite {
    /**
     * <code>CREATE_INSTANCE = 0;</code>
     */
    CREATE_INSTANCE(0, 0),
    /**
     * <code>DELETE_INSTANCE = 1;</code>
     */
    DELETE_INSTANCE(1, 1),
    /**
     * <code>FILTER_MODE = 2;</code>
     */
    FILTER_MODE(2, 2),
    /**
     * <code>PARAMETER_CHANGE = 3;</code>
     */
    PARAMETER_CHANGE(3, 3),
    /**
     * <code>SLOT_CYCLE_LIST = 4;</code>
     */
    SLOT_CYCLE_LIST(4, 4),
    /**
     * <code>SLOT_MIX_LIST = 5;</code>
     */
    SLOT_MIX_LIST(5, 5),
    /**
     * <code>SLOT_SINGLE_ID = 6;</code>
     */
    SLOT_SINGLE_ID(6, 6),
    /**
     * <code>SET_MODE = 7;</code>
     */
    SET_MODE(7, 7),
    /**
     * <code>SLOT_COMMAND = 8;</code>
     */
    SLOT_COMMAND(8, 8),
    /**
     * <code>LOAD_PREVIEW = 9;</code>
     */
    LOAD_PREVIEW(9, 9),
    /**
     * <code>PLAY_PREVIEW = 10;</code>
     */
    PLAY_PREVIEW(10, 10),
    /**
     * <code>STOP_PREVIEW = 11;</code>
     */
    STOP_PREVIEW(11, 11),
    /**
     * Each constant passes (index, value), and here index and value are equal for every entry.
     */
    ;

    /**
     * <code>CREATE_INSTANCE = 0;</code>
     */
    public static final int CREATE_INSTANCE_VALUE = 0;
    /**
     * <code>DELETE_INSTANCE = 1;</code>
     */
    public static final int DELETE_INSTANCE_VALUE = 1;
    /**
     * <code>FILTER_MODE = 2;</code>
     */
    public static final int FILTER_MODE_VALUE = 2;
    /**
     * <code>PARAMETER_CHANGE = 3;</code>
     */
    public static final int PARAMETER_CHANGE_VALUE = 3;
    /**
     * <code>SLOT_CYCLE_LIST = 4;</code>
     */
    public static final int SLOT_CYCLE_LIST_VALUE = 4;
    /**
     * <code>SLOT_MIX_LIST = 5;</code>
     */
    public static final int SLOT_MIX_LIST_VALUE = 5;
    /**
     * <code>SLOT_SINGLE_ID = 6;</code>
     */
    public static final int SLOT_SINGLE_ID_VALUE = 6;
    /**
     * <code>SET_MODE = 7;</code>
     */
    public static final int SET_MODE_VALUE = 7;
    /**
     * <code>SLOT_COMMAND = 8;</code>
     */
    public static final int SLOT_COMMAND_VALUE = 8;
    /**
     * <code>LOAD_PREVIEW = 9;</code>
     */
    public static final int LOAD_PREVIEW_VALUE = 9;
    /**
     * <code>PLAY_PREVIEW = 10;</code>
     */
    public static final int PLAY_PREVIEW_VALUE = 10;
    /**
     * <code>STOP_PREVIEW = 11;</code>
     */
    public static final int STOP_PREVIEW_VALUE = 11;


    @Override
    public final int getNumber() {
        // The number sent on the wire, e.g. `SLOT_COMMAND` gives 8.
        return value;
    }

    /**
     * Takes an int, unlike the built-in `valueOf(String)`. Example: 7 gives `SET_MODE`, while 12
     * or -1 give null, so callers must check for null.
     */
    public static Message$Sampler$Cmd valueOf(int value) {
        switch (value) {
            case 0:
                return CREATE_INSTANCE;
            case 1:
                return DELETE_INSTANCE;
            case 2:
                return FILTER_MODE;
            case 3:
                return PARAMETER_CHANGE;
            case 4:
                return SLOT_CYCLE_LIST;
            case 5:
                return SLOT_MIX_LIST;
            case 6:
                return SLOT_SINGLE_ID;
            case 7:
                return SET_MODE;
            case 8:
                return SLOT_COMMAND;
            case 9:
                return LOAD_PREVIEW;
            case 10:
                return PLAY_PREVIEW;
            case 11:
                return STOP_PREVIEW;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap
    internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * One instance shared by all callers of `internalGetValueMap`.
     */
    private static Internal.EnumLiteMap
            internalValueMap =
            new Message$Sampler$Cmd$1();

    private final int value;

    /**
     * The index argument is not stored; only the wire number is kept.
     */
    private Message$Sampler$Cmd(int index, int value) {
        this.value = value;
    }

}
