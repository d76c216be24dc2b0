package com.sec.musicstudio.instrument.sampler;

/**
 * This class represents an audio sample.
 */
public class SampleInfo {
    private String name;
    private String path;
    private int slot;

    /**
     * All fields are set once here and have no setters. slot is also the key SampleSlotRegistry
     * stores the sample under.
     */
    public SampleInfo(String name, String path, int slot) {
        this.name = name;
        this.path = path;
        this.slot = slot;
    }

    /** The name of the audio sample. */
    public String getName() {
        return name;
    }

    /** The path of the audio sample. */
    public String getPath() {
        return path;
    }

    /** The slot number the audio sample is assigned to. */
    public int getSlot() {
        return slot;
    }
}
