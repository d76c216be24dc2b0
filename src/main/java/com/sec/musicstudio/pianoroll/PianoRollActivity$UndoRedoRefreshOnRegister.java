/*
 * Runnable posted to the UI thread after an undo action is registered; it refreshes the undo and
 * redo buttons.
 */
package com.sec.musicstudio.pianoroll;

class PianoRollActivity$UndoRedoRefreshOnRegister implements Runnable {
    final PianoRollActivity activity;

    PianoRollActivity$UndoRedoRefreshOnRegister(PianoRollActivity activity) { super(); this.activity = activity; }

    @Override
    public void run() { activity.updateUndoRedoMenu(); }
}
