package com.sec.musicstudio.instrument.looper;

import android.view.View;

/**
 * Clicks on the attached view trigger no action.
 */
class LooperActivity$NoOpClickListener implements View.OnClickListener {
    final LooperActivity activity;

    LooperActivity$NoOpClickListener(LooperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
