/*
 * Callback that gets the track and its new solo state.
 */
package com.sec.soloist.doc.iface;

public interface ITrack$OnSoloChangedListener {
    void onSoloChanged(ITrack track, boolean solo);
}
