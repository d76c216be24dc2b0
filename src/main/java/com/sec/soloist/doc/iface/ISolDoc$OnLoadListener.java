/*
 * Load callbacks that pass the document, split into a header step and an object step.
 */
package com.sec.soloist.doc.iface;

public interface ISolDoc$OnLoadListener {
    void onLoadHeader(ISolDoc doc);
    void onLoadObject(ISolDoc doc);
}
