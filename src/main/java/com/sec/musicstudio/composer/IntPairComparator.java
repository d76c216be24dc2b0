/*
 * Orders IntPair objects by pos, then by pitch, both ascending, returning 1, 0 or -1; NoteGrid
 * sorts candidate notes with it. Arguments that are not IntPair fail the cast.
 */
package com.sec.musicstudio.composer;

import java.util.Comparator;

public class IntPairComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        return compareIntPairs((IntPair)lhs, (IntPair)rhs);
    }

    public int compareIntPairs(IntPair e1, IntPair e2) {
        if (e1.pos > e2.pos) {
            return 1;
        } else if (e1.pos == e2.pos) {
            if (e1.pitch > e2.pitch) {
                return 1;
            } else return e1.pitch == e2.pitch? 0:-1;
        } else {
            return -1;
        }
    }

}
