/*
 * Lists the selectable note lengths, each with a display label, a sort order, an icon and a
 * triplet flag. Lengths are fractions of Rhythm.LENGTH_LIMIT_NS. Values can be looked up by
 * position or by constant name, and each triplet maps back to its straight counterpart.
 */
package com.sec.musicstudio.pianoroll.model;

import android.util.Log;

import com.sec.musicstudio.R;

public enum NoteValue {

    /**
     * Each length is read from Rhythm.LENGTH_LIMIT_NS when these constants are created. With the
     * 2000000000 set in Rhythm, NOTE_QUARTER is 500000000 ns and NOTE_8TH is 250000000 ns.
     */
    NOTE_WHOLE("1/1", Rhythm.LENGTH_LIMIT_NS, 0, R.drawable.button_note_01),
    NOTE_HALF("1/2", Rhythm.LENGTH_LIMIT_NS / 2, 1, R.drawable.button_note_02),
    NOTE_QUARTER("1/4", Rhythm.LENGTH_LIMIT_NS / 4, 2, R.drawable.button_note_03),
    NOTE_8TH("1/8", Rhythm.LENGTH_LIMIT_NS / 8, 3, R.drawable.button_note_04),
    NOTE_16TH("1/16", Rhythm.LENGTH_LIMIT_NS / 16, 4, R.drawable.button_note_05),
    NOTE_32ND("1/32", Rhythm.LENGTH_LIMIT_NS / 32, 5, R.drawable.button_note_06),
    /**
     * Each triplet is two thirds of its straight value and shares that value's icon. For example,
     * NOTE_QUARTER_T is 2000000000 / 6 = 333333333 ns, with integer division dropping the
     * remainder, against 500000000 ns for NOTE_QUARTER.
     */
    NOTE_HALF_T("1/2 T", Rhythm.LENGTH_LIMIT_NS / 3, 6, R.drawable.button_note_02, true),
    NOTE_QUARTER_T("1/4 T", Rhythm.LENGTH_LIMIT_NS / 6, 7, R.drawable.button_note_03, true),
    NOTE_8TH_T("1/8 T", Rhythm.LENGTH_LIMIT_NS / 12, 8, R.drawable.button_note_04, true),
    NOTE_16TH_T("1/16 T", Rhythm.LENGTH_LIMIT_NS / 24, 9, R.drawable.button_note_05, true),
    NOTE_32ND_T("1/32 T", Rhythm.LENGTH_LIMIT_NS / 48, 10, R.drawable.button_note_06, true);
    private final String label;
    private final long length;
    private final boolean triplet;
    private final int iconRes;
    /**
     * Each order value matches the constant's declaration position, 0 through 10.
     */
    private int order;

    NoteValue(String label, long length, int order, int iconRes) {
        this.label = label;
        this.length = length;
        this.order = order;
        this.triplet = false;
        this.iconRes = iconRes;
    }

    NoteValue(String label, long length, int order, int iconRes, boolean triplet) {
        this.label = label;
        this.length = length;
        this.order = order;
        this.triplet = triplet;
        this.iconRes = iconRes;
    }

    public int getOrder() {
        return order;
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

    /**
     * Indexes by declaration position, so it agrees with getOrder. An index outside 0..10 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static NoteValue fromIndex(int index) {
        return values()[index];
    }

    /**
     * Matches the constant name, such as "NOTE_8TH", not the label "1/8". An unknown or null name
     * is logged and yields Rhythm.DEFAULT_NOTE.
     */
    public static NoteValue fromName(String name) {
        NoteValue[] values = values();
        for (NoteValue value : values) {
            if (value.name().equals(name)) {
                return value;
            }
        }
        Log.e(Rhythm.TAG, "Cannot find note type: " + name);
        return Rhythm.DEFAULT_NOTE;
    }

    /**
     * Straight values fall through the switch and return themselves. For example, NOTE_8TH_T
     * becomes NOTE_8TH.
     */
    public NoteValue toStraight() {
        NoteValue newValue = this;
        switch (this) {
            case NOTE_HALF_T:
                newValue = NOTE_HALF;
                break;
            case NOTE_QUARTER_T:
                newValue = NOTE_QUARTER;
                break;
            case NOTE_8TH_T:
                newValue = NOTE_8TH;
                break;
            case NOTE_16TH_T:
                newValue = NOTE_16TH;
                break;
            case NOTE_32ND_T:
                newValue = NOTE_32ND;
                break;
        }
        return newValue;
    }
}
