/*
 * Action listener that resets the metronome taken from the held activity's looper on each call to
 * onAction. The activity reference, set in the constructor, is its only state.
 */
package com.sec.musicstudio.instrument.looper;

import com.sec.musicstudio.instrument.looper.action.ActionListener;

class LooperActivity$MetronomeResetHandler implements ActionListener {
    final LooperActivity activity;

    LooperActivity$MetronomeResetHandler(LooperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int which, int state, float x, float y, int data1, long timestamp, boolean isReplay, boolean isBGM) {
        // Any action here resets the metronome; all arguments are ignored.
        this.activity.looper.getMetronome().reset();
    }
}
