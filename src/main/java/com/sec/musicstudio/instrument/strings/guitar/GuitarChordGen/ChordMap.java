/*
 * Maps keys 0 to 5 to six preset chords and keeps a reference to its manager; as a LinkedHashMap
 * it iterates in the order the constructor adds them.
 */
package com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen;

import java.util.LinkedHashMap;

class ChordMap extends LinkedHashMap<Integer, Chord> {
    final GuitarChordManager owner;
    ChordMap(GuitarChordManager owner) {
        super( );
        this.owner = owner;

        put(0, new Chord("C", "", "C", new ChordShape(0, new int[]{-1, 3, 2, 0, 1, 0})));
        put(1, new Chord("G", "7", "G", new ChordShape(0, new int[]{3, 2, 0, 0, 0, 1})));
        put(2, new Chord("F", "", "F", new ChordShape(0, new int[]{1, 3, 3, 2, 1, 1})));
        put(3, new Chord("A", "m", "A", new ChordShape(0, new int[]{0, 0, 2, 2, 1, 0})));
        put(4, new Chord("E", "m", "E", new ChordShape(0, new int[]{0, 2, 2, 0, 0, 0})));
        put(5, new Chord("D", "m", "D", new ChordShape(0, new int[]{-1, -1, 0, 2, 3, 1})));
    }
}
