/*
 * Static helpers that find the main document by a fixed key through SolDocFactory, passing true as
 * the second argument. They return its selected sheet by following the document's weak reference,
 * yielding null if the document, the reference or the sheet is missing.
 */
package com.sec.soloist.suf;

import com.sec.soloist.doc.SolDocFactory;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;

import java.lang.ref.WeakReference;

class SolDocProxy {
    private static final String KEY = "main_soldoc_key";

    static ISolDoc getDoc() {
        return SolDocFactory.getInst().findDoc(KEY, true);
    }

    static ISheet getCurrentSheet() {
        ISolDoc doc = getDoc();
        if (doc != null) {
            WeakReference selectedSheetWeak = doc.getSelectedSheet();
            if (selectedSheetWeak != null) {
                ISheet selectedSheet = (ISheet) selectedSheetWeak.get();
                if (selectedSheet != null) {
                    return selectedSheet;
                }
            }
        }
        return null;
    }
}
