package com.sec.musicstudio.instrument.looper;

import android.view.MotionEvent;
import android.view.View;

/**
 * Returns true for every event, so all touches on the attached view are consumed here.
 */
class LooperActivity$TouchBlocker implements View.OnTouchListener {
    final LooperActivity activity;

    LooperActivity$TouchBlocker(LooperActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
