/*
 * Per-track list of GridEvent records that drops any entry whose indices fall outside the shared
 * static grid size or whose last two values are negative.
 */
package com.sec.musicstudio.composer.drawing;

import java.util.ArrayList;

class EntryList {

    private ArrayList entries;

    EntryList(){
        entries = new ArrayList();
    }

    boolean addEntry(byte row, byte column, byte pitch, byte value){
        if (row < 0 || row >= DrawingGrid.gridColumns || column < 0 || column >= DrawingGrid.gridRows || pitch < 0 || value < 0) {
            return false;
        }
        return entries.add(new GridEvent(row, column, pitch, value));
    }
}
