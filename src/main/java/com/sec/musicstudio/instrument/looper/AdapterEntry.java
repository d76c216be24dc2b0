/*
 * One flat adapter row: a cursor id plus a cursor row, or -1 for a header row.
 */
package com.sec.musicstudio.instrument.looper;

class AdapterEntry {
    int cursorId;
    int cursorPosition;
}
