/*
 * Drives the precount on the owner's view. Each message 1000 shows precountSeconds, then either
 * queues the next tick one second later or, once zero has been shown, resets the count and starts
 * recording. The owner is held weakly, so a collected view stops the chain.
 */
package com.sec.musicstudio.common;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.sec.musicstudio.R;

import java.lang.ref.WeakReference;

class PrecountHandler extends Handler {
    private final WeakReference ownerRef;

    PrecountHandler(ScreenRecordingView owner) {
        ownerRef = new WeakReference(owner);
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);

        ScreenRecordingView owner = (ScreenRecordingView) ownerRef.get();

        if (owner != null && msg.what == 1000)
        {
            ((TextView)owner.findViewById(R.id.screen_recording_precut)).setText(owner.precountSeconds + "");
            if (owner.precountSeconds > 0) {
                --owner.precountSeconds;
                // Clearing pending ticks before queuing the next one keeps a single chain running.
                // Traced from 3, the ticks show 3, 2, 1 and 0, and the fourth tick, about three
                // seconds after the first, starts recording.
                owner.precountHandler.removeMessages(1000);

                // A stop request resets the count to 3 and queues nothing, which ends the chain.
                if (ScreenRecordStatus.getInstance().isPrecountStopRequested()) {
                    owner.precountSeconds = 3;
                } else {
                    owner.precountHandler.sendEmptyMessageDelayed(1000, 1000);
                }

            } else {
                owner.precountSeconds = 3;
                owner.controller.startRecording();
            }
        }
    }
}
