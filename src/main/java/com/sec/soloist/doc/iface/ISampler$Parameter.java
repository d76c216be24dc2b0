/*
 * Sampler parameters, each carrying a fixed default plus an allowed minimum and maximum that
 * checkThrow enforces.
 */
package com.sec.soloist.doc.iface;

public enum ISampler$Parameter {
    @Deprecated
    NOISE_GATE_LEVEL(-30, -50.0f, 6),
    SAMPLER_NOISE_GATE_LEVEL(-40, -50.0f, 6),
    SAMPLER_GLOBAL_VOLUME_DB(-9, -50.0f, 6),
    ;
    private final float mDefault;
    private final float mMin;
    private final float mMax;

    ISampler$Parameter(float def, float min, float max) {
        mDefault = def;
        mMin = min;
        mMax = max;
    }
    public float getMax() {
        return mMax;
    }

    public float getMin() {
        return mMin;
    }

    public float getDefault() {
        return mDefault;
    }

    /**
     * Both bounds are inclusive: for SAMPLER_GLOBAL_VOLUME_DB, 6 and -50 pass, but 6.5 or -50.5
     * throw IllegalArgumentException.
     */
    public void checkThrow(float value) {
        if (value < getMin() || value > getMax()) {
            throw new IllegalArgumentException("Value " + value + " is out of allowed range (" + getMin() + " - " + getMax() + ")");
        }
    }
}
