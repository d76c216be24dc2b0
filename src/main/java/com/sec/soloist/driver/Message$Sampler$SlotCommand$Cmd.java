/*
 * Lists thirteen slot commands with wire numbers 0 to 12 and converts between constants and
 * numbers. getNumber gives a constant's number, valueOf(int) maps a number back and returns null
 * for anything else, and internalGetValueMap exposes the same lookup through a CmdMap for
 * protobuf's enum handling.
 */
package com.sec.soloist.driver;

import com.google.protobuf.Internal;
import com.google.protobuf.Internal;

public enum Message$Sampler$SlotCommand$Cmd implements Internal.EnumLite {
    START_RECORDING(0, 0),
    STOP_RECORDING(1, 1),
    OPEN_FILE(2, 2),
    IMPORT_FILE(3, 3),
    CANCEL_IMPORT(4, 4),
    CLEAR(5, 5),
    SET_BASE_PITCH(6, 6),
    PLAY_SLOT_PREVIEW(7, 7),
    STOP_SLOT_PREVIEW(8, 8),
    SAVE_AS(9, 9),
    CANCEL_SAVE(10, 10),
    CROP(11, 11),
    ADSR(12, 12);
    
    /**
     * Compile-time copies of each constant's number, usable as case labels where the enum constant
     * itself cannot be.
     */
    public static final int ADSR_VALUE = 12;
    public static final int CANCEL_IMPORT_VALUE = 4;
    public static final int CANCEL_SAVE_VALUE = 10;
    public static final int CLEAR_VALUE = 5;
    public static final int CROP_VALUE = 11;
    public static final int IMPORT_FILE_VALUE = 3;
    public static final int OPEN_FILE_VALUE = 2;
    public static final int PLAY_SLOT_PREVIEW_VALUE = 7;
    public static final int SAVE_AS_VALUE = 9;
    public static final int SET_BASE_PITCH_VALUE = 6;
    public static final int START_RECORDING_VALUE = 0;
    public static final int STOP_RECORDING_VALUE = 1;
    public static final int STOP_SLOT_PREVIEW_VALUE = 8;
    /**
     * One shared CmdMap, whose lookup just calls valueOf below.
     */
    private static Internal.EnumLiteMap internalValueMap = new CmdMap();
    private final int value;

    @Override
    public final int getNumber() {
        return this.value;
    }

    /**
     * Looks up by wire number, unlike the built-in valueOf(String), which matches names; for
     * example 11 gives CROP.
     */
    public static Message$Sampler$SlotCommand$Cmd valueOf(int number) {
        switch (number) {
            case 0:
                return START_RECORDING;
            case 1:
                return STOP_RECORDING;
            case 2:
                return OPEN_FILE;
            case 3:
                return IMPORT_FILE;
            case 4:
                return CANCEL_IMPORT;
            case 5:
                return CLEAR;
            case 6:
                return SET_BASE_PITCH;
            case 7:
                return PLAY_SLOT_PREVIEW;
            case 8:
                return STOP_SLOT_PREVIEW;
            case 9:
                return SAVE_AS;
            case 10:
                return CANCEL_SAVE;
            case 11:
                return CROP;
            case 12:
                return ADSR;
            default:
                // Unknown numbers, including negatives and 13 and up, yield null, which callers
                // must check.
                return null;
        }
    }

    public static Internal.EnumLiteMap internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * Only the second argument is stored; index is accepted but ignored, and the two are equal for
     * every constant.
     */
    private Message$Sampler$SlotCommand$Cmd(int index, int value) {
        this.value = value;
    }
}
