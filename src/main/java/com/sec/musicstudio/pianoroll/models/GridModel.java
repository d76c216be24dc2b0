/*
 * Holds an immutable piano-roll grid setting: the note division, swing on or off with an amount
 * from 0 to 100, and segment lengths in ticks whose sum is kept as the total length. The shared
 * flag is never stored; every factory reads it from SettingsManager. saveTo and fromBundle
 * round-trip the other four values through fixed Bundle keys. Missing or unknown saved values fall
 * back to NOTE_8TH, no swing and one default segment.
 */
package com.sec.musicstudio.pianoroll.models;

import android.os.Bundle;
import android.util.Log;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.SettingsManager;

public class GridModel {
    static final String TAG = "sc:j:" + GridModel.class.getSimpleName();

    // Type lengths derive from this initial value, which is a compile-time constant.
    private static final long INITIAL_WHOLE_NOTE_TICKS = 2000000000l;
    /**
     * Reassigning this at runtime changes no Type length, since those use the constant above.
     */
    public static long WHOLE_NOTE_TICKS = INITIAL_WHOLE_NOTE_TICKS;

    static final Type DEFAULT_TYPE = Type.NOTE_8TH;
    /**
     * One segment of an eighth note: 2000000000 / 8 = 250000000 ticks. The array is stored without
     * copying, so every default model shares it.
     */
    private static final long[] DEFAULT_SEGMENTS = new long[] { DEFAULT_TYPE.getLength() };

    private final Type type;
    private final boolean swingEnabled;
    private final int swingValue;
    private final long[] segments;
    private final long totalLength;
    private final boolean sharedEnabled;

    public enum Type {
        NOTE_WHOLE("1/1", INITIAL_WHOLE_NOTE_TICKS, 0, R.drawable.button_note_01),
        NOTE_HALF("1/2", INITIAL_WHOLE_NOTE_TICKS / 2, 1, R.drawable.button_note_02),
        NOTE_QUARTER("1/4", INITIAL_WHOLE_NOTE_TICKS / 4, 2, R.drawable.button_note_03),
        NOTE_8TH("1/8", INITIAL_WHOLE_NOTE_TICKS / 8, 3, R.drawable.button_note_04),
        NOTE_16TH("1/16", INITIAL_WHOLE_NOTE_TICKS / 16, 4, R.drawable.button_note_05),
        NOTE_32ND("1/32", INITIAL_WHOLE_NOTE_TICKS / 32, 5, R.drawable.button_note_06),
        /**
         * Triplet lengths are a third of the next longer straight note: 1/4 T is 2000000000 / 6 =
         * 333333333 ticks. Three of them make 999999999 ticks, one short of a half note because
         * integer division drops the remainder.
         */
        NOTE_HALF_T("1/2 T", INITIAL_WHOLE_NOTE_TICKS / 3, 6, R.drawable.button_note_02, true),
        NOTE_QUARTER_T("1/4 T", INITIAL_WHOLE_NOTE_TICKS / 6, 7, R.drawable.button_note_03, true),
        NOTE_8TH_T("1/8 T", INITIAL_WHOLE_NOTE_TICKS / 12, 8, R.drawable.button_note_04, true),
        NOTE_16TH_T("1/16 T", INITIAL_WHOLE_NOTE_TICKS / 24, 9, R.drawable.button_note_05, true),
        NOTE_32ND_T("1/32 T", INITIAL_WHOLE_NOTE_TICKS / 48, 10, R.drawable.button_note_06, true);

        private final String label;
        private final long length;
        private final boolean triplet;
        private final int iconRes;
        /**
         * Declared in the same order as the values, so it equals the ordinal, which fromIndex
         * relies on.
         */
        private int index;

        private Type(String label, long length, int i, int iconRes) {
            this.label = label;
            this.length = length;
            this.index = i;
            triplet = false;
            this.iconRes = iconRes;
        }

        private Type(String label, long length, int i, int iconRes, boolean triplet) {
            this.label = label;
            this.length = length;
            this.index = i;
            this.triplet = triplet;
            this.iconRes = iconRes;
        }

        public int getIndex() {
            return index;
        }

        public String getLabel() {
            return label;
        }

        public long getLength() {
            return length;
        }

        public boolean isTriplet() {
            return triplet;
        }

        public int getIconRes() {
            return iconRes;
        }

        public static Type fromIndex(int i) {
            // An index outside 0–10 throws ArrayIndexOutOfBoundsException.
            return values()[i];
        }

        public static Type fromName(String name) {
            for (Type type : values()) {
                // Matches the constant name, such as "NOTE_8TH", not the label "1/8". A null name
                // matches nothing and also falls back to the default.
                if (type.name().equals(name)) {
                    return type;
                }
            }

            Log.e(TAG, "Cannot find note type: " + name);
            return DEFAULT_TYPE;
        }

        /**
         * Maps a triplet to the straight type with the same fraction, for example NOTE_8TH_T to
         * NOTE_8TH; straight types return themselves.
         */
        public Type toStraight() {
            Type result = this;

            switch (this) {
                case NOTE_32ND_T:
                    result = NOTE_32ND;
                    break;
                case NOTE_16TH_T:
                    result = NOTE_16TH;
                    break;
                case NOTE_8TH_T:
                    result = NOTE_8TH;
                    break;
                case NOTE_QUARTER_T:
                    result = NOTE_QUARTER;
                    break;
                case NOTE_HALF_T:
                    result = NOTE_HALF;
                    break;
                default:
                    break;
            }

            return result;
        }
    };

    public GridModel(Type type, boolean swingEnabled, int swingValue, long[] segments, boolean sharedEnabled) {
        this.type = type;
        this.swingEnabled = swingEnabled;

        // Both bounds are inclusive, so 0 and 100 are accepted and 101 throws.
        if (swingValue < 0 || swingValue > 100) {
            throw new IllegalArgumentException(String.format("Swing value (%d) is out of allowed range (%d - %d)", swingValue, 0, 100));
        }

        this.swingValue = swingValue;
        this.segments = segments;

        long length = 0;
        // For the default single segment the total is 250000000; an empty array gives 0.
        for (long value : segments) {
            length += value;
        }

        totalLength = length;
        this.sharedEnabled = sharedEnabled;
    }

    public int getSegmentCount() {
        return segments.length;
    }

    public long getSegmentLength(int index) {
        return segments[index];
    }

    public long getTotalLength() {
        return totalLength;
    }

    public Type getType() {
        return type;
    }

    public boolean isSwingEnabled() {
        return swingEnabled;
    }

    public int getSwingValue() {
        return swingValue;
    }

    public boolean isSharedEnabled() {
        return sharedEnabled;
    }

    public void saveTo(Bundle bundle) {
        bundle.putString("note_type", type.name());
        bundle.putBoolean("swing_enabled", swingEnabled);
        bundle.putInt("swing_value", swingValue);
        // The total length is not saved because the constructor rebuilds it from the segments.
        bundle.putLongArray("segments_lengths", segments);
    }

    public static GridModel fromBundle(Bundle bundle) {
        Type type = Type.fromName(bundle.getString("note_type", DEFAULT_TYPE.name()));
        boolean swingEnabled = bundle.getBoolean("swing_enabled", false);
        // A saved swing value outside 0–100 makes the constructor throw during restore.
        int swingValue = bundle.getInt("swing_value", 0);
        long[] segments = bundle.getLongArray("segments_lengths");

        // Older bundles without segments get the single eighth-note segment.
        if (segments == null) {
            segments = DEFAULT_SEGMENTS;
        }

        return new GridModel(type, swingEnabled, swingValue, segments, isSettingEnabled());
    }

    public static GridModel createDefault() {
        return new GridModel(DEFAULT_TYPE, false, 0, DEFAULT_SEGMENTS, isSettingEnabled());
    }

    /**
     * Read at creation time, so a restored model reflects the current setting rather than the one
     * in effect when it was saved.
     */
    private static boolean isSettingEnabled() {
        return SettingsManager.getInstance().isSharedEnabled();
    }
}
