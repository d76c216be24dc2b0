package com.sec.soloist.doc.iface;

/**
 * Chosen with ISampler.setMode. MIX plays the slots returned by ISampler.getMixModeSlots.
 */
public enum ISampler$Mode {
    /**
     * Only one sample is played independently of notes.
     */
    SINGLE,
    /**
     * Only samples "mixed" to one ADSR envelope in a polyphonic extent
     */
    MIX,
    /**
     * Notes has a direct correspondence with relations between slots
     */
    CYCLE,
    /**
     * Legacy single mode
     */
    SINGLE_LOOPED,
}
