package com.sec.musicstudio.pianoroll.model;

/**
 * Represents an object that has a key-space only, bounded by two keys along the y-spectrum.
 */
public interface Extent {

    /**
     * Returns the 'a' key bound of this extent.
     * @return The first key bound of this extent.
     */
    public float getKeyBoundA();

    /**
     * Returns the 'b' key bound of this extent.
     * @return The second key bound of this extent.
     */
    public float getKeyBoundB();
}
