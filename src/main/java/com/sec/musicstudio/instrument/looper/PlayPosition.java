/*
 * Time in ms and index of a play position, both starting at -1.
 */
package com.sec.musicstudio.instrument.looper;

class PlayPosition {
    long timeMs;
    int index;

    PlayPosition() {
        this.timeMs = -1;
        this.index = -1;
    }
}
