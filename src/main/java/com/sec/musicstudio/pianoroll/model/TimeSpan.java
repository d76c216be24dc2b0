/*
 * Immutable Region holding a time range and two key bounds, which may be given in either order.
 */
package com.sec.musicstudio.pianoroll.model;

public class TimeSpan implements Region {

    private final long startNs, endNs;
    private final float keyBoundA, keyBoundB;

    public TimeSpan(long startNs, long endNs, float keyBoundA, float keyBoundB) {
        this.startNs = startNs;
        this.endNs = endNs;
        this.keyBoundA = keyBoundA;
        this.keyBoundB = keyBoundB;
    }

    /**
     * Reads the four values once, so later changes in the source region do not show here.
     */
    public TimeSpan(Region region) {
        this.startNs = region.getStart();
        this.endNs = region.getEnd();
        this.keyBoundA = region.getKeyBoundA();
        this.keyBoundB = region.getKeyBoundB();
    }

    @Override
    public float getKeyBoundA() {
        return keyBoundA;
    }

    @Override
    public float getKeyBoundB() {
        return keyBoundB;
    }

    @Override
    public long getStart() {
        return startNs;
    }

    @Override
    public long getEnd() {
        return endNs;
    }
}
