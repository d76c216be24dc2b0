package com.sec.soloist.doc.iface;

/**
 * Passed to ISolDoc.play; told once when the play reaches its end.
 */
public interface ISolDoc$PlaybackObserver {
    void onPlaybackEnd();
}
