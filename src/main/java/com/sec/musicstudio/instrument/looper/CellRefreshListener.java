/*
 * Callback through which one changed cell can be reported for redrawing.
 */
package com.sec.musicstudio.instrument.looper;

public interface CellRefreshListener {
    public void onCellChanged(int cellIndex);
}
