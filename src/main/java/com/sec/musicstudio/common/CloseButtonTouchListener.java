/*
 * Handles touches on the screen-recording close button: when the finger lifts, it logs and sends a
 * screen-record-disabled command through the app context, and it consumes every touch event.
 */
package com.sec.musicstudio.common;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.sec.musicstudio.common.analytics.AbstractTouchListener;
import com.sec.soloist.suf.MusicianAppContext;

class CloseButtonTouchListener extends AbstractTouchListener {
    final ScreenRecordingView owner;

    CloseButtonTouchListener(ScreenRecordingView owner) {
        this.owner = owner;
    }

    @Override
    protected String getEventName(View v, MotionEvent event) {
        return "0361";
    }

    @Override
    public boolean onAction(View v, MotionEvent event) {
        // Only ACTION_UP does anything, so one lifted press sends the command once; down and move
        // events are consumed with no effect.
        switch (event.getAction()){
            case MotionEvent.ACTION_UP:
                Log.d("ScreenRecordingView", "sr: touch close btn : close controller");
                MusicianAppContext.getInst().notify("", MusicianAppContext.Command.CMD_SCREEN_RECORD_DISABLED, null, null);
                break;
        }
        return true;
    }
}
