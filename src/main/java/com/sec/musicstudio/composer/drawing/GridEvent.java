/*
 * Holds one drawn grid entry as four byte values.
 */
package com.sec.musicstudio.composer.drawing;

class GridEvent {
    byte column;
    byte length;
    byte row;
    byte value;

    public GridEvent(byte row, byte column, byte length, byte value) {
        this.row = row;
        this.column = column;
        this.length = length;
        this.value = value;
    }
}
