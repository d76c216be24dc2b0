package com.sec.musicstudio.instrument.looper;

import com.sec.musicstudio.instrument.looper.action.ActionListener;

class LooperActivity$LooperModeHandler implements ActionListener {
    final LooperActivity activity;

    LooperActivity$LooperModeHandler(LooperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int which, int state, float x, float y, int data1, long timestamp, boolean isReplay, boolean isBGM) {
        // data1 0 selects mode 100 and any other value selects mode 200; changeLooperMode is skipped
        // when that mode is already current.
        if (data1 == 0) {
            if (this.activity.looperMode != 100) {
                this.activity.changeLooperMode(100, 101);
            }
        } else if (this.activity.looperMode != 200) {
            this.activity.changeLooperMode(200, 201);
        }
    }
}
