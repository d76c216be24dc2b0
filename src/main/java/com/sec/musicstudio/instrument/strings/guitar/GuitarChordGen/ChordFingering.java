/*
 * Holds one chord shape: a base fret plus six-entry per-string arrays of fret numbers, names and
 * finger numbers. The two-argument constructor stores the passed array itself, not a copy.
 */
package com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen;

public class ChordFingering {
    public int baseFret;
    public int[] fretNumbers = new int[6];
    public String[] fingerNames = new String[6];
    public String[] fretNames = new String[6];
    public int[] fingerNumbers = new int[6];

    public int position;
    public int fingerCount;
    public int stringCount;

    public ChordFingering () {

    }

    public ChordFingering (int fret, int[] numbers) {
        baseFret = fret;
        fretNumbers = numbers;
    }
}
