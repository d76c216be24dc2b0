package com.sec.musicstudio.instrument.looper;

import android.view.View;

/**
 * Clicks on the attached view trigger no action.
 */
class LooperActivity$58 implements View.OnClickListener {
    final LooperActivity activity;

    LooperActivity$58(LooperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
