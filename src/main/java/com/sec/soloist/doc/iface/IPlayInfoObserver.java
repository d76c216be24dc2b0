package com.sec.soloist.doc.iface;

/**
 * This receives the current play position whenever the sheet reports it.
 */
public interface IPlayInfoObserver {

    /**
     * Called on sheet play position notification
     * @param position current play position
     */
    void onPlaying(long position);
}
