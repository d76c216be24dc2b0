package com.sec.musicstudio.pianoroll;

/**
 * Refreshes the parameter range text on the UI thread after the selection changes.
 */
class PianoRollActivity$10 implements Runnable {
    final PianoRollActivity activity;

    PianoRollActivity$10(PianoRollActivity activity) { super(); this.activity = activity; }

    @Override
    public void run() { activity.updateParameterText(); }
}
