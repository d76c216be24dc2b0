package com.sec.musicstudio.instrument.looper;

import android.view.View;

class LooperActivity$StopPlaybackClickListener implements View.OnClickListener {
    final LooperActivity activity;

    LooperActivity$StopPlaybackClickListener(LooperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Stops playback on click; the clicked view is not used.
        this.activity.audioController.stopPlayback();
    }
}
