/*
 * Static conversions between external project units and the values stored here: time, tick length,
 * volume, balance, MIDI range, tempo ratios and colour byte order.
 */
package com.sec.soloist.doc.project;

public final class Units {

    private static final float MIN_SC_DB_VOLUME = -42.f;
    private static final float MAX_SC_DB_VOLUME = 6.f;
    /**
     * Volume maps -42..6 dB linearly onto 0..1, so the slope is 1/48.
     */
    private static final float VOL_SLOPE = 1.f / (MAX_SC_DB_VOLUME - MIN_SC_DB_VOLUME);

    private static final float MS_PER_MINUTE = 60000.f;
    private static final float MS_PER_SECOND = 1000.f;

    private static final int MIN_MIDI_VAL = 0;
    private static final int MAX_MIDI_VAL = 127;

    public static final int RGB_MASK = 0xffffff;

    private Units() {}

    public static float msToSeconds(float ms) {
        return ms / MS_PER_SECOND;
    }

    public static float secondsToMs(float s) {
        return s * MS_PER_SECOND;
    }

    public static float minutesToMs(int min) {
        return min * MS_PER_MINUTE;
    }

    /**
     * Tempo is treated as quarter notes per minute: at 120 and 480 ticks per quarter note, a tick
     * lasts 60000 / 57600, about 1.04 ms.
     */
    public static float getTickLengthMs(float ticksPerQuartNote, int tempo) {
        return minutesToMs(1) / (tempo * ticksPerQuartNote);
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(Math.min(value, max), min);
    }

    public static float dbToSoundcamp(float db) {
        db = clamp(db, MIN_SC_DB_VOLUME, MAX_SC_DB_VOLUME);
        // Input is clamped first, so 0 dB gives 42/48 = 0.875 and anything above 6 dB gives 1; the
        // reverse conversion does not clamp.
        return VOL_SLOPE * (db - MIN_SC_DB_VOLUME);
    }

    public static float dbFromSoundcamp(float scVal) {
        return MIN_SC_DB_VOLUME + scVal / VOL_SLOPE;
    }

    public static float balanceToSoundcamp(float b) {
        // Maps balance -1..1 onto 0..1: -1 gives 0 and a centred 0 gives 0.5.
        return 0.5f * (1 + b);
    }

    public static float balanceFromSoundcamp(float b) {
        return 2 * b - 1;
    }

    public static int toMidi(float value) {
        // 0.5 becomes 63.5, which rounds to 64; the input is not clamped.
        return Math.round(value * MAX_MIDI_VAL);
    }

    public static float fromMidi(int value) {
        // The clamp returns a float, so the division is floating point and 127 gives 1.0.
        return clamp(value, MIN_MIDI_VAL, MAX_MIDI_VAL) / MAX_MIDI_VAL;
    }

    public static float ticksToMs(int ticks, float tickMsLen) {
        return ticks * tickMsLen;
    }

    /**
     * Swaps the first and third bytes and drops the top byte, so 0x112233 becomes 0x332211;
     * convertBgrToRgb performs the same swap.
     */
    public static int convertRgbToBgr(int rgb) {
        int r = (rgb >> 16) & 0xff;
        int g = (rgb >> 8) & 0xff;
        int b = (rgb & 0xff);
        int bgr = (b << 16) | (g << 8) | r;
        return bgr;
    }

    public static int convertBgrToRgb(int bgr) {
        int b = (bgr >> 16) & 0xff;
        int g = (bgr >> 8) & 0xff;
        int r = (bgr & 0xff);
        int rgb = (r << 16) | (g << 8) | b;
        return rgb;
    }

    public static float toBpm(float value, float from, float to) {
        return value * from / to;
    }

    public static long toBpm(long value, long from, long to) {
        // Widened to float before multiplying, then rounded back to long.
        return Math.round((float) value * from / to);
    }
}
