/*
 * Callback pair through which a piano roll action reports that it was applied or that it was
 * canceled.
 */
package com.sec.musicstudio.pianoroll.action;

public interface ActionListener {
    void onActionApplied(PianoRollAction action);

    void onActionCanceled(PianoRollAction action);
}
