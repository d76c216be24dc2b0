/*
 * Callbacks for the volume, pan and two aux control values, each given as an int.
 */
package com.sec.soloist.doc.iface;

public interface ITrack$OnControlChangedListener {
    void onVolumeChanged(int value);

    void onPanChanged(int value);

    void onAux1Changed(int value);

    void onAux2Changed(int value);
}
