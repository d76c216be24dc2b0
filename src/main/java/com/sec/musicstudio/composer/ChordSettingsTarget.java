package com.sec.musicstudio.composer;

/**
 * Takes part in the chord settings: the names of the twelve pitch classes, indexed by MIDI note
 * modulo 12, and the hook that applies edited settings.
 */
public interface ChordSettingsTarget {

    String[] NOTE_NAMES = {"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B"};

    default void applyValues() {
    }
}
