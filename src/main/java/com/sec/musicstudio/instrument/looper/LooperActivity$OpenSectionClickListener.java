package com.sec.musicstudio.instrument.looper;

import android.view.View;

class LooperActivity$OpenSectionClickListener implements View.OnClickListener {
    final LooperActivity activity;

    LooperActivity$OpenSectionClickListener(LooperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the section panel; the clicked view is not used.
        this.activity.sectionManager.start();
    }
}
