package com.sec.musicstudio.instrument.looper;

import com.sec.musicstudio.instrument.looper.action.ActionListener;

class LooperActivity$CellActionForwarder implements ActionListener {
    final LooperActivity activity;

    LooperActivity$CellActionForwarder(LooperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int which, int state, float x, float y, int data1, long timestamp, boolean isReplay, boolean isBGM) {
        // Forwards the action to the cell listener unchanged, except isBGM, which is not passed
        // on.
        this.activity.cellListener.dispatchAction(which, state, x, y, data1, timestamp, isReplay);
    }
}
