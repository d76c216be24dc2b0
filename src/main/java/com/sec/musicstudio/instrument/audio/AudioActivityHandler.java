/*
 * Turns messages posted to the audio screen's handler into tape calls on an AudioActivity: start
 * the tape animation, reset the tapes, or stop them. The activity is held weakly, so messages that
 * arrive after it is gone are dropped.
 */
package com.sec.musicstudio.instrument.audio;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class AudioActivityHandler extends Handler {
    static final int MESSAGE_START_ANIMATION = 0;
    static final int MESSAGE_RESET_TAPES = 1;
    static final int MESSAGE_STOP_RECORD = 2;

    private final WeakReference activityRef;

    AudioActivityHandler(AudioActivity activity) {
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public void dispatchMessage(Message msg) {
        // The base dispatch runs first, so any posted Runnable or handleMessage work happens
        // before the switch below.
        super.dispatchMessage(msg);
        AudioActivity activity = (AudioActivity) this.activityRef.get();
        if (activity != null) {
            switch (msg.what) {
            case MESSAGE_START_ANIMATION:
                activity.startTapeAnimation();
                break;
            case MESSAGE_RESET_TAPES:
                activity.resetTapes();
                break;
            case MESSAGE_STOP_RECORD:
                activity.stopTapes();
            default:
                break;
            }
        }
    }
}
