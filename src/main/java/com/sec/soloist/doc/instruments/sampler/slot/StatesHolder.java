/*
 * Holds one final instance of each of six slot states, created with the holder, so code holding
 * this object reaches the same state objects each time.
 */
package com.sec.soloist.doc.instruments.sampler.slot;

class StatesHolder {
    final StateEmpty      stateEmpty      = new StateEmpty     ();
    final StateIdle       stateIdle       = new StateIdle      ();
    final StateImporting  stateImporting  = new StateImporting ();
    final StateProcessing stateProcessing = new StateProcessing();
    final StateRecording  stateRecording  = new StateRecording ();
    final StateSaving     stateSaving     = new StateSaving    ();
}
