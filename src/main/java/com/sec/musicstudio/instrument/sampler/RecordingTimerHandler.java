/*
 * Drives the recording clock for a RecordingView, which it holds weakly. Message 0 shows the time
 * elapsed since the view's recordStartTime and queues another 0 on the view's handler, which forms
 * a refresh loop. Message 1 removes queued 0 messages, hides the waiting text, restores the edit,
 * key-play and wave-area state, then updates the recorded time and animates the view.
 */
package com.sec.musicstudio.instrument.sampler;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;

import com.sec.musicstudio.multitrackrecorder.bottompanel.TimeFormatter;

import java.lang.ref.WeakReference;

/**
 * This class is to update a UI for recording timer.
 */
class RecordingTimerHandler extends Handler {
    private final WeakReference<RecordingView> viewRef;

    RecordingTimerHandler(RecordingView view) {
        viewRef = new WeakReference<RecordingView>(view);
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Normal dispatch runs first, so a posted Runnable or handleMessage runs before the timer
        // logic.
        super.dispatchMessage(msg);
        RecordingView view = viewRef.get();
        if (view != null) {
            long diff;
            if (msg.what == 0) {
                // E.g. a start at uptime 10000 and a current uptime of 12345 give 2345 ms to
                // format.
                diff = SystemClock.uptimeMillis() - view.recordStartTime;
                if (view.timeText != null) {
                    view.timeText.setText(TimeFormatter.formatSecondsMillis(diff));
                }
                if (view.handler != null) {
                    view.handler.sendEmptyMessage(0);
                }
            } else if (msg.what == 1) {
                if (view.handler != null) {
                    view.handler.removeMessages(0);
                }
                if (view.waitingText != null) {
                    view.waitingText.setVisibility(View.GONE);
                }
                if (view.supporter != null) {
                    view.supporter.setEditBtnEnable(true);
                    view.supporter.setKeyPlayModeForRecording(false);
                    if (view.waveArea != null) {
                        view.waveArea.setAlpha(1.0f);
                    }
                }
                view.updateRecordingTime();
                view.animateToTwoItems();
            }
        }
    }
}
