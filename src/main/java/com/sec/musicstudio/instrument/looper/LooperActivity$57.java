package com.sec.musicstudio.instrument.looper;

import android.view.View;

class LooperActivity$57 implements View.OnClickListener {
    final LooperActivity activity;

    LooperActivity$57(LooperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the section panel; the clicked view is not used.
        this.activity.sectionManager.stop();
    }
}
