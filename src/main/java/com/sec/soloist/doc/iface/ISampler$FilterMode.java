/*
 * Sampler filter choices: off, or one of four standard filter types.
 */
package com.sec.soloist.doc.iface;

public enum ISampler$FilterMode {
    OFF,
    LOWPASS,
    HIGHPASS,
    BANDPASS,
    NOTCH
    }
