package com.sec.musicstudio.instrument.looper;

import android.view.MotionEvent;
import android.view.View;

class LooperActivity$ScoreTouchBlocker implements View.OnTouchListener {
    final LooperActivity activity;

    LooperActivity$ScoreTouchBlocker(LooperActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns true for every event, so all touches on the attached view are consumed here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
