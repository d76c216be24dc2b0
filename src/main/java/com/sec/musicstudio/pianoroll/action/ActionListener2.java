/*
 * Callbacks fired when a piano-roll action starts, is applied, or is canceled.
 */
package com.sec.musicstudio.pianoroll.action;

public interface ActionListener2 {
    void onActionStarted(PianoRollAction action);

    void onActionApplied(PianoRollAction action);

    void onActionCanceled(PianoRollAction action);
}
