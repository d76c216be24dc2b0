/*
 * Callback that gets the track and its new mute state.
 */
package com.sec.soloist.doc.iface;

public interface ITrack$OnMuteChangedListener {
    void onMuteChanged(ITrack track, boolean mute);
}
