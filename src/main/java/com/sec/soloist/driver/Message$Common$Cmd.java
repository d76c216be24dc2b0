/*
 * Lists the Common command codes as protobuf lite enum constants, each built from a position index
 * and a wire value, of which only the wire value is kept. Wire value 3 has no constant, so from
 * SCOPE_MUTE onward the wire value is one higher than the position. valueOf and the lookup map
 * both turn wire numbers back into constants.
 */
package com.sec.soloist.driver;

import com.google.protobuf.Internal;
import com.google.protobuf.Internal;

public enum Message$Common$Cmd implements Internal.EnumLite {
    /**
     * <code>START_CLOCK = 0;</code>
     */
    START_CLOCK(0, 0),
    /**
     * <code>STOP_CLOCK = 1;</code>
     */
    STOP_CLOCK(1, 1),
    /**
     * <code>HEADSET_PLUG = 2;</code>
     */
    HEADSET_PLUG(2, 2),
    /**
     * <code>SCOPE_MUTE = 4;</code>
     */
    SCOPE_MUTE(3, 4),
    /**
     * <code>LOOP_DURATION = 5;</code>
     */
    LOOP_DURATION(4, 5),
    /**
     * <code>WIRELESS_MIDI = 6;</code>
     */
    WIRELESS_MIDI(5, 6),
    ;

    /**
     * <code>START_CLOCK = 0;</code>
     */
    public static final int START_CLOCK_VALUE = 0;
    /**
     * <code>STOP_CLOCK = 1;</code>
     */
    public static final int STOP_CLOCK_VALUE = 1;
    /**
     * <code>HEADSET_PLUG = 2;</code>
     */
    public static final int HEADSET_PLUG_VALUE = 2;
    /**
     * <code>SCOPE_MUTE = 4;</code>
     */
    public static final int SCOPE_MUTE_VALUE = 4;
    /**
     * <code>LOOP_DURATION = 5;</code>
     */
    public static final int LOOP_DURATION_VALUE = 5;
    /**
     * <code>WIRELESS_MIDI = 6;</code>
     */
    public static final int WIRELESS_MIDI_VALUE = 6;

    /**
     * The lookup object handed out by internalGetValueMap; it resolves numbers through valueOf.
     */
    private static Internal.EnumLiteMap<com.sec.soloist.driver.Message$Common$Cmd> internalValueMap =
            new Message$Common$Cmd$1();

    private final int value;

    /**
     * Returns the wire value, not the ordinal: SCOPE_MUTE.getNumber() is 4, while its ordinal is
     * 3.
     */
    @Override
    public final int getNumber() {
        return value;
    }

    /**
     * Maps only the six listed wire values; 3, negative numbers and anything above 6 return null,
     * so callers must check for null. For example, valueOf(3) is null and valueOf(4) is
     * SCOPE_MUTE.
     */
    public static com.sec.soloist.driver.Message$Common$Cmd valueOf(int value) {
        switch (value) {
            case 0:
                return START_CLOCK;
            case 1:
                return STOP_CLOCK;
            case 2:
                return HEADSET_PLUG;
            case 4:
                return SCOPE_MUTE;
            case 5:
                return LOOP_DURATION;
            case 6:
                return WIRELESS_MIDI;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<com.sec.soloist.driver.Message$Common$Cmd> internalGetValueMap() {
        return internalValueMap;
    }

    // The index argument is not stored; only the wire value is kept.
   Message$Common$Cmd(int index, int value) {
        this.value = value;
    }
}
