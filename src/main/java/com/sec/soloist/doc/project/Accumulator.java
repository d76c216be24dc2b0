package com.sec.soloist.doc.project;

/**
 * Accumulates float values.
 */
public class Accumulator {

    /**
     * Starts at 0. Float rounding builds up over many adds, e.g. adding 0.1f ten times does not
     * give exactly 1.0f.
     */
    private float mAccumulated;

    /**
     * Add one value to accumulator.
     * @param value value to be added.
     * @return new accumulator content.
     */
    public float add(float value) {
        mAccumulated += value;
        return mAccumulated;
    }

    public float get() {
        return mAccumulated;
    }

    public void reset() {
        // After this call, the next add returns just the value it was given.
        mAccumulated = 0.f;
    }
}
