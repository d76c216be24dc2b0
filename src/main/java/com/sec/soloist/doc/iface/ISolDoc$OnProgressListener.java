/*
 * Single callback that reports progress as a long; ISolDoc export and freezing calls take it.
 */
package com.sec.soloist.doc.iface;

public interface ISolDoc$OnProgressListener {
    void onProgressChanged(long progress);
}
