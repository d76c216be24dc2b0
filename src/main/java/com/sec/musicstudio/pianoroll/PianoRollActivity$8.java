package com.sec.musicstudio.pianoroll;

/**
 * Refreshes undo/redo on the UI thread after an action is registered.
 */
class PianoRollActivity$8 implements Runnable {
    final PianoRollActivity activity;

    PianoRollActivity$8(PianoRollActivity activity) { super(); this.activity = activity; }

    @Override
    public void run() { activity.updateUndoRedoMenu(); }
}
