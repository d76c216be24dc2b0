package com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen;

import java.util.Comparator;

/**
 * Orders the base frets of the found positions from the nut upward.
 */
class ChordRootComparator implements Comparator<Object> {
    final ChordGenerator owner;

    ChordRootComparator(ChordGenerator owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return Integer.compare((Integer) lhs, (Integer) rhs);
    }
}
