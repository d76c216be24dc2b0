/*
 * Handles touches on the stop button: when the finger lifts, it logs and asks the owner's recorder
 * to stop recording, and it consumes every touch event.
 */
package com.sec.musicstudio.common;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.sec.musicstudio.common.analytics.AbstractTouchListener;

class StopButtonTouchListener extends AbstractTouchListener {
    final ScreenRecordingView owner;

    StopButtonTouchListener(ScreenRecordingView owner) {
        this.owner = owner;
    }

    @Override
    protected String getEventName(View v, MotionEvent event) {
        return "0365";
    }

    @Override
    public boolean onAction(View v, MotionEvent event) {
        // Down and move events do nothing, so a tap sends a single stop request.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                Log.d("ScreenRecordingView", "sr: touch stop btn : record stop");
                owner.controller.stopRecording();
                break;
        }
        return true;
    }
}
