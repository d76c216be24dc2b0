/*
 * Holds one note for the sparse note table: a start position, a pitch and an optional value whose
 * presence hasValue records, with -1 marking an unset field.
 */
package com.sec.musicstudio.composer;

/**
 * represents a cell of sparse array table.
 * i.e. one note info
 */
public class NoteCell {
    public boolean hasValue = false;
    public int startPos = -1;
    public int pitch = -1;
    public float value = -1;

    public NoteCell() {
    }

    public NoteCell(int startPos, int pitch) {
        this.startPos = startPos;
        this.pitch = pitch;
        this.hasValue = false;
    }

    public NoteCell(int startPos, int pitch, float value) {
        this.startPos = startPos;
        this.pitch = pitch;
        this.value = value;
        this.hasValue = true;
    }

    /**
     * copy constructor
     * @param other
     */
    public NoteCell(NoteCell other) {
        // A null source leaves every field at its unset default.
        if (other != null) {
            this.startPos = other.startPos;
            this.pitch = other.pitch;
            this.value = other.value;
            this.hasValue = other.hasValue;
        }
    }

    /**
     * Clears hasValue but leaves the old value in place, so readers must check hasValue before
     * using value.
     */
    public void set(int startPos, int pitch) {
        this.startPos = startPos;
        this.pitch = pitch;
        this.hasValue = false;
    }

}
