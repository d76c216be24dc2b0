package com.sec.musicstudio.pianoroll.model;

import android.os.Bundle;

import com.sec.musicstudio.common.StudioSettings;

/**
 * Holds immutable information about state of the rhythm.
 */
public class Rhythm {

    static final String TAG = "sc:j:" + Rhythm.class.getSimpleName();
    /**
     * Whole-note length in nanoseconds. NoteValue computes its lengths from this value once,
     * during enum initialization, so later changes do not alter them. Keep it declared above
     * DEFAULT_NOTE, because NoteValue reads it while initializing.
     */
    public static long LENGTH_LIMIT_NS = 2000000000L;
    static final NoteValue DEFAULT_NOTE = NoteValue.NOTE_8TH;
    /**
     * One eighth note: 2,000,000,000 / 8 = 250,000,000 ns.
     */
    private static final long[] DEFAULT_SEGMENTS = new long[]{DEFAULT_NOTE.getLength()};
    private final boolean swingEnabled;
    private final int swingValue;
    private final long totalLength;
    private final long[] segments;
    private final NoteValue noteType;
    private final boolean featureEnabled;

    /**
     * Create new instance.
     */
    public Rhythm(NoteValue noteType, boolean swingEnabled, int swingValue, long[] segments,
            boolean featureEnabled) {
        this.noteType = noteType;
        this.swingEnabled = swingEnabled;
        // The range is inclusive, so both 0 and 100 are accepted.
        if (swingValue < 0 || swingValue > 100) {
            throw new IllegalArgumentException(
                    String.format("Swing value (%d) is out of allowed range (%d - %d)", swingValue, 0, 100));
        }
        this.swingValue = swingValue;
        this.segments = segments;
        // The total is the plain sum of the segments; an empty array gives 0.
        long sum = 0;
        for (long segment : segments) {
            sum += segment;
        }
        this.totalLength = sum;
        this.featureEnabled = featureEnabled;
    }

    /**
     * Get number of segments in this rhythm.
     *
     * @return number of segments in this rhythm
     */
    public int getSegmentCount() {
        return segments.length;
    }

    /**
     * Get duration of the segment with given zero-based index.
     *
     * @param index zero-based index of the segment
     * @return duration of the segment with given index
     */
    public long getSegmentLength(int index) {
        return segments[index];
    }

    /**
     * Get total duration of the rhythm.
     *
     * @return total duration of the rhythm
     */
    public long getTotalLength() {
        return totalLength;
    }

    public NoteValue getNoteType() {
        return noteType;
    }

    public boolean isSwingEnabled() {
        return swingEnabled;
    }

    public int getSwingValue() {
        return swingValue;
    }

    public boolean isFeatureEnabled() {
        return featureEnabled;
    }

    public void saveState(Bundle outState) {
        outState.putString("note_type", noteType.name());
        outState.putBoolean("swing_enabled", swingEnabled);
        outState.putInt("swing_value", swingValue);
        outState.putLongArray("segments_lengths", segments);
    }

    /**
     * Missing keys fall back to defaults. The feature flag is not saved; it is re-read from
     * StudioSettings on every restore.
     */
    public static Rhythm restoreState(Bundle savedState) {
        NoteValue noteType = NoteValue.fromName(savedState.getString("note_type", DEFAULT_NOTE.name()));
        boolean swingEnabled = savedState.getBoolean("swing_enabled", false);
        int swingValue = savedState.getInt("swing_value", 0);
        long[] segments = savedState.getLongArray("segments_lengths");
        if (segments == null) {
            segments = DEFAULT_SEGMENTS;
        }
        return new Rhythm(noteType, swingEnabled, swingValue, segments, checkFeatureEnabled());
    }

    /**
     * Create default instance of rhythm.
     *
     * @return default instance of rhythm
     */
    public static Rhythm createDefault() {
        return new Rhythm(DEFAULT_NOTE, false, 0, DEFAULT_SEGMENTS, checkFeatureEnabled());
    }

    private static boolean checkFeatureEnabled() {
        return StudioSettings.getInstance().isEnabled();
    }

}
