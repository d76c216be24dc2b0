/*
 * Receives contraction on/off changes with a position, and changes to the pending state.
 */
package com.sec.musicstudio.multitrackrecorder;

public interface ContractionListener {
    void onContractionChanged(boolean contracted, float position);

    void onPendingChanged(boolean contracted);
}
