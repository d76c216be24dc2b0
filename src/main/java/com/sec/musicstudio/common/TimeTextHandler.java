/*
 * Shows the elapsed-time text posted by ElapsedTimerTask. Code 1 only updates the text, while code
 * 2 also logs and stops the recording through the owner's recorder.
 */
package com.sec.musicstudio.common;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import com.sec.musicstudio.R;

class TimeTextHandler extends Handler {
    TimeTextHandler(ScreenRecordingView owner) {
        this.owner = owner;
    }
    final ScreenRecordingView owner;
    @Override
    public void handleMessage(Message msg) {
        // Any other message code is ignored.
        if (msg.what == 1)
        {
            ((TextView) owner.findViewById(R.id.time_view)).setText((String)msg.obj);
        } else if (msg.what == 2) {
            // it looks like 20 mins is over
            Log.d("ScreenRecordingView","sr: screen recording time limit");
            ((TextView)owner.findViewById(R.id.time_view)).setText((String)msg.obj);
            owner.controller.stopRecording();
        }
    }
}
