package com.sec.soloist.doc.iface;

/**
 * One callback covers both directions, and the onUndo flag tells them apart.
 */
public interface IRollbackObserver {

    /**
     * Sheet has changed.
     * @param sheet target sheet
     * @param onUndo <code>true</code> on application or <code>false</code> on revert operation
     */
    void onSheetChanged(ISheet sheet, boolean onUndo);
}
