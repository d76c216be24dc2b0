/*
 * Converts between decibels, linear volume ratios, MIDI values and indexes into a fixed
 * stream-volume dB table, bounded by -42 dB and +6 dB.
 */
package com.sec.soloist.doc;

public class Volume {

    public static final float MAX_VOL_DB = 6.0f; // +6 db
    public static final float MIN_VOL_DB = -42.0f; //-42 db

    private static final float DB_COEFFICIENT = 20.0f;
    private static final float DB_RANGE = MAX_VOL_DB - MIN_VOL_DB; // 48 dB;

    // dB steps of the stream volume table
    public static final int[] volumes = {
        -42, -35, -29, -24, -20, -16, -13, -10, -8, -6, -4, -2, 0, 2, 4, 6 };
    
    
    /**
     * Ratios below 10^(-42/20), about 0.0079, clamp to -42 dB; e.g. 1.0 gives 0 dB.
     */
    public static float getDb(float vr) {
        float dB = (vr < Math.pow(10, (double) (MIN_VOL_DB / DB_COEFFICIENT))) ? MIN_VOL_DB
                : (float) (DB_COEFFICIENT * Math.log10(vr));

        return dB;
    }

    public static float getVr(float dB) {
        float vr = (dB <= MIN_VOL_DB) ? 0 : (float) Math.pow(10, (dB / DB_COEFFICIENT));

        return vr;
    }

    /**
     * Returns the index of the first step at or above dB, e.g. -9 gives 8; values above 6 give 16,
     * one past the end.
     */
    public static int getStreamVolumeFordbTable(float dB) {
        int i, size = volumes.length;
        for (i = 0; i < size; i++) {
            if (volumes[i] >= dB) {
                break;
            }
        }
        return i;
    }

    /**
     * Clamps to 0..127 and maps linearly onto -42..+6 dB, e.g. 64 gives 64/127*48-42 ≈ -17.8,
     * rounded to -18.
     */
    public static int getDBFromMidi(int midi) {
        int minVal = 0;
        int maxVal = 127;

        midi = Math.min(Math.max(midi, minVal), maxVal);
        int db = Math.round((midi - minVal) / (float) (maxVal - minVal) * DB_RANGE + MIN_VOL_DB);

        return db;
    }

}
