/*
 * A mutable six-string voicing whose frets all start at -1, copyable without sharing its fret
 * array.
 */
package com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen;

class Voicing implements Cloneable{
    int[] frets = {-1, -1, -1, -1, -1, -1};
    int lowestString;
    int position;
    int minFret;
    int maxFret;

    @Override
    public Voicing clone() throws CloneNotSupportedException {
        return this.copy();
    }

    public Voicing copy() throws CloneNotSupportedException {
        Voicing result = (Voicing) super.clone();
        result.position = this.position;
        result.lowestString = this.lowestString;
        // super.clone already copies the int fields; cloning frets gives the copy its own array so
        // edits to it do not reach the original.
        result.frets = this.frets.clone();
        return result;
    }
}
