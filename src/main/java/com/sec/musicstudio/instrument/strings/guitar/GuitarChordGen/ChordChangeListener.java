/*
 * Callback that ChordGenerator2 calls after resetChords or refresh.
 */
package com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen;

public interface ChordChangeListener {
    public void onChordsChanged();
}
