/*
 * Sorts chord fingerings ascending by baseFret, then by position, then by fingerCount, so
 * fingerings nearer the nut come first.
 */
package com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen;

import java.util.Comparator;

/**
 * Orders fingerings by base fret, then by fret span, then by fewer fingers.
 */
class ChordPositionComparator implements Comparator<ChordFingering> {
    final ChordGenerator owner;

    ChordPositionComparator(ChordGenerator owner) {
        this.owner = owner;
    }

    @Override
    public int compare(ChordFingering lhs, ChordFingering rhs) {
        // Integer.compare gives the sign without subtraction overflow; baseFret 3 against 5
        // returns negative before position is checked.
        if (lhs.baseFret != rhs.baseFret) {
            return Integer.compare(lhs.baseFret, rhs.baseFret);
        }
        if (lhs.position != rhs.position) {
            return Integer.compare(lhs.position, rhs.position);
        }
        return Integer.compare(lhs.fingerCount, rhs.fingerCount);
    }
}
