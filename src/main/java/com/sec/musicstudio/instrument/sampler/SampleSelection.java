/*
 * Pairs a raw list of samples with one chosen SampleInfo, keeping the references it is given for
 * package readers.
 */
package com.sec.musicstudio.instrument.sampler;

import java.util.List;

public class SampleSelection {
    private List samples;
    private SampleInfo info;

    public SampleSelection(List samples, SampleInfo info) {
        this.samples = samples;
        this.info = info;
    }

    List getSamples() {
        return samples;
    }

    SampleInfo getInfo() {
        return info;
    }
}
