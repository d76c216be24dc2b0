/*
 * Runnable posted to the UI thread after an edit mode change; it refreshes the undo and redo
 * buttons.
 */
package com.sec.musicstudio.pianoroll;

class PianoRollActivity$UndoRedoRefreshOnModeChange implements Runnable {
    final PianoRollActivity activity;

    PianoRollActivity$UndoRedoRefreshOnModeChange(PianoRollActivity activity) { super(); this.activity = activity; }

    @Override
    public void run() { activity.updateUndoRedoMenu(); }
}
