/*
 * Handles touches on the record button: when the finger lifts, it clears the shared
 * recording-started flag and asks the owner's recorder for capture permission, and it consumes
 * every touch event.
 */
package com.sec.musicstudio.common;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.sec.musicstudio.common.analytics.AbstractTouchListener;

class RecordButtonTouchListener extends AbstractTouchListener {
    final ScreenRecordingView owner;

    RecordButtonTouchListener(ScreenRecordingView owner) {
        this.owner = owner;
    }

    @Override
    protected String getEventName(View v, MotionEvent event) {
        return "0360";
    }

    @Override
    public boolean onAction(View v, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_UP:
                Log.d("ScreenRecordingView", "sr: touch record btn : record start");
                // The flag stays false until the view's onStarted sets it back to true.
                ScreenRecordStatus.getInstance().setRecordingStarted(false);
                owner.controller.requestCapturePermission();
                break;
        }
        return true;
    }
}
