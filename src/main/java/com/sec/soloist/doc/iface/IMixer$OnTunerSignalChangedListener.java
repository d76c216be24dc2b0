package com.sec.soloist.doc.iface;

/**
 * The tuner signal arrives as a float, while the metronome listener receives a boolean.
 */
public interface IMixer$OnTunerSignalChangedListener {

    /**
     * Invoked when signal is changes during recording.
     * @param signal signal data
     */
    void onSignalChanged(float signal);
}
