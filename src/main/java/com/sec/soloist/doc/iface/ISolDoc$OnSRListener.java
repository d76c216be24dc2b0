/*
 * Song recognition callbacks, set through ISolDoc.setOnSRListener, for AAC export finishing and
 * recognition stopping.
 */
package com.sec.soloist.doc.iface;

public interface ISolDoc$OnSRListener {
    void onExpAACFinished();
    void onSRStopped();
}
