/*
 * Region whose start, end and both key bounds are always zero, for use where a Region is required
 * but covers nothing.
 */
package com.sec.musicstudio.pianoroll.model;

public class EmptySpan implements Region {

    @Override
    public float getKeyBoundA() {
        return 0;
    }

    @Override
    public float getKeyBoundB() {
        return 0;
    }

    @Override
    public long getStart() {
        return 0;
    }

    @Override
    public long getEnd() {
        return 0;
    }
}
