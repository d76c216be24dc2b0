/*
 * Lists the five microphone amplifier levels a message can carry, each tied to the number sent on
 * the wire. getNumber gives that number when writing, and valueOf or the shared EnumLiteMap turns
 * a read number back into a constant. The numbers run from 0 to 4 in declaration order, so each
 * constant's index and value are equal.
 */
package com.sec.soloist.driver;

import com.google.protobuf.Internal;
import com.google.protobuf.Internal;

public enum Message$MicAmp$AmpLevel
        implements Internal.EnumLite {
    /**
     + 12.0 db
     * <code>P_12DB = 0;</code>
     */
    P_12DB(0, 0),
    /**
     + 6.0 db
     * <code>P_6DB = 1;</code>
     */
    P_6DB(1, 1),
    /**
     + 0 db
     * <code>ZERO_DB = 2;</code>
     */
    ZERO_DB(2, 2),
    /**
     - 6.0 db
     * <code>N_6DB = 3;</code>
     */
    N_6DB(3, 3),
    /**
     - 12.0 db
     * <code>N_12DB = 4;</code>
     */
    N_12DB(4, 4),
    ;

    /**
     + 12.0 db
     * <code>P_12DB = 0;</code>
     */
    public static final int P_12DB_VALUE = 0;
    /**
     + 6.0 db
     * <code>P_6DB = 1;</code>
     */
    public static final int P_6DB_VALUE = 1;
    /**
     + 0 db
     * <code>ZERO_DB = 2;</code>
     */
    public static final int ZERO_DB_VALUE = 2;
    /**
     - 6.0 db
     * <code>N_6DB = 3;</code>
     */
    public static final int N_6DB_VALUE = 3;
    /**
     - 12.0 db
     * <code>N_12DB = 4;</code>
     */
    public static final int N_12DB_VALUE = 4;


    @Override
    public final int getNumber() {
        // This wire number is what writers emit, so the _VALUE constants and the switch in valueOf
        // must stay in step with the constructor arguments.
        return value;
    }

    /**
     * Returns null rather than throwing for an unknown number; for example valueOf(5) or
     * valueOf(-1) gives null, so callers must check before use.
     */
    public static Message$MicAmp$AmpLevel valueOf(int value) {
        switch (value) {
            case 0:
                return P_12DB;
            case 1:
                return P_6DB;
            case 2:
                return ZERO_DB;
            case 3:
                return N_6DB;
            case 4:
                return N_12DB;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap
    internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * A single instance serves every lookup, since the map holds no state.
     */
    private static Internal.EnumLiteMap
            internalValueMap =
            new Message$MicAmp$AmpLevel$1();

    private final int value;

    /**
     * Only the wire value is kept; the index argument is not stored, so getNumber always reflects
     * the second argument.
     */
    private Message$MicAmp$AmpLevel(int index, int value) {
        this.value = value;
    }
}
