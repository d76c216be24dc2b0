package com.sec.musicstudio.instrument.sampler;

import java.util.ArrayList;

/**
 * Pairs a list of samples with one SampleInfo; both references are stored as passed.
 */
public class SampleSelection {
    private ArrayList samples;
    private SampleInfo info;

    public SampleSelection(ArrayList samples, SampleInfo info) {
        this.samples = samples;
        this.info = info;
    }

    ArrayList getSamples() {
        return samples;
    }

    SampleInfo getInfo() {
        return info;
    }
}
