/*
 * Runnable posted to the UI thread on selection changes to refresh the velocity value text.
 */
package com.sec.musicstudio.pianoroll;

class PianoRollActivity$ParameterTextRefresh implements Runnable {
    final PianoRollActivity activity;

    PianoRollActivity$ParameterTextRefresh(PianoRollActivity activity) { super(); this.activity = activity; }

    @Override
    public void run() { activity.updateParameterText(); }
}
