package com.sec.musicstudio.instrument.looper;

import android.view.View;

class LooperActivity$CloseSectionClickListener implements View.OnClickListener {
    final LooperActivity activity;

    LooperActivity$CloseSectionClickListener(LooperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the section panel; the clicked view is not used.
        this.activity.sectionManager.stop();
    }
}
