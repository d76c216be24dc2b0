/*
 * Sheet callbacks set on ISolDoc: replace gets the new sheet first and the old one second, and the
 * others get one sheet.
 */
package com.sec.soloist.doc.iface;

public interface ISolDoc$OnSheetChangeListener {
    void onSheetReplace(ISheet newSheet, ISheet oldSheet);
    void onSheetDelete(ISheet deletedSheet);

    void onSheetFreeze(ISheet sheet);
    void onSheetUnfreeze(ISheet sheet);
    void onSheetStateChange(ISheet sheet);
}
