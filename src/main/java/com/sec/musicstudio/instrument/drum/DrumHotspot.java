package com.sec.musicstudio.instrument.drum;

/**
 * A rectangle given as fractions of a patch's width and height, and the note a touch inside it
 * plays. The note stays 0 for a plain bounds rectangle.
 */
public class DrumHotspot {
    private final int note;
    private final float left;
    private final float top;
    private final float right;
    private final float bottom;

    public DrumHotspot(int note, float left, float top, float right, float bottom) {
        this.note = note;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public DrumHotspot(float left, float top, float right, float bottom) {
        this(0, left, top, right, bottom);
    }

    public int getNote() {
        return note;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }
}
