/*
 * Holds a lower and an upper float bound as two public fields.
 */
package com.sec.musicstudio.instrument.sampler;

class FloatRange {
    public float minValue;
    public float maxValue;
}
