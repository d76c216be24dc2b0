package com.sec.musicstudio.instrument.looper;

/**
 * Information model
 */
class RowInfo {
    /**
     * Section index, never zero. It is the same key as in the adapter's cursor map.
     */
    int cursorIndex;
    int position; // position in the cursor, -1 for the section title row
}
