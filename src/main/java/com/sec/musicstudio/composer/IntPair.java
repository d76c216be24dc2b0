/*
 * Mutable pair of ints, pos and pitch, ordered by IntPairComparator.
 */
package com.sec.musicstudio.composer;

public class IntPair {
    public int pos   = 0;
    public int pitch = 0;

    public IntPair(int pos, int pitch) {
        this.pos = pos;
        this.pitch = pitch;
    }
};
