/*
 * Callback that gets the track and its new audible state.
 */
package com.sec.soloist.doc.iface;

public interface ITrack$OnAudibleChangedListener {
    void onAudibleChanged(ITrack track, boolean audible);
}
