/*
 * Mixer callback, set via setOnMetronomeSignalChangedListener, receiving a boolean metronome
 * signal.
 */
package com.sec.soloist.doc.iface;

public interface IMixer$OnMetronomeSignalChangedListener {
    public void onSignalChanged(boolean signal);
}
