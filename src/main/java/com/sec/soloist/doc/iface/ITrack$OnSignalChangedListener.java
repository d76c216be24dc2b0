/*
 * Callback that gets the left and right signal levels as floats.
 */
package com.sec.soloist.doc.iface;

public interface ITrack$OnSignalChangedListener {
    void onSignalChanged(float lValue, float rValue);
}
