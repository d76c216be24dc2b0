/*
 * A single mutable key value exposed as an Extent whose upper and lower bounds are both that
 * value.
 */
package com.sec.musicstudio.pianoroll.model;

public class Magnitude implements Extent {

    private int value;

    public Magnitude(int value) {
        this.value = value;
    }

    @Override
    public float getKeyBoundA() {
        return value;
    }

    @Override
    public float getKeyBoundB() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
