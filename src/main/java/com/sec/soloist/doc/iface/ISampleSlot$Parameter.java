package com.sec.soloist.doc.iface;

/**
 * List of parameters for slots. One parameter has only one designated ADSR envelope stage
 */
public enum ISampleSlot$Parameter {
    /**
     * Time to reach maximum on the attack stage
     */
    ATTACK(0.01f, 0.01f, 5),
    /**
     * Time to drop from attack to sustain level
     */
    DECAY(1, 0.01f, 5.0f),
    /**
     * Level of the loop, during sustain
     */
    SUSTAIN(1.0f, 0.01f, 1.0f),
    /**
     * Time to slow down from sustain level to zero
     */
    RELEASE(0.02f, 0.01f, 5.0f);

    private final float mDefault;
    private final float mMin;
    private final float mMax;

    ISampleSlot$Parameter(float def, float min, float max) {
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
     * The bounds are inclusive. ATTACK accepts both 0.01 and 5.0 but throws on 5.01. SUSTAIN is a
     * level rather than a time, so it throws above 1.0.
     */
    public void checkThrow(float value) {
        if (value < getMin() || value > getMax()) {
            throw new IllegalArgumentException("Value " + value + " is out of allowed range (" + getMin() + " - " + getMax() + ")");
        }
    }
}
