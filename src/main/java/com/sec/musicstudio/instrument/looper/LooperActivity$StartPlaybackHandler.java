package com.sec.musicstudio.instrument.looper;

import com.sec.musicstudio.instrument.looper.action.ActionListener;

class LooperActivity$StartPlaybackHandler implements ActionListener {
    final LooperActivity activity;

    LooperActivity$StartPlaybackHandler(LooperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int which, int state, float x, float y, int data1, long timestamp, boolean isReplay, boolean isBGM) {
        // Starts playback on every action, ignoring all arguments, the replay flag included.
        this.activity.audioController.startPlayback();
    }
}
