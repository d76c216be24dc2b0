package com.sec.soloist.doc.iface;

/**
 * Installed by ISolDoc.setPlayInfoObserver; receives the play position and the document length
 * while the document plays.
 */
public interface ISolDoc$PlayInfoObserver {
    void onNewInfo(long pos, long totalLength);
}
