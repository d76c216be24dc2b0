/*
 * Runs queued station tasks one per message. After normal dispatch, a message with what 0 takes
 * the next Runnable from the station's taskQueue and runs it on the thread of this handler's
 * looper. The station is held through a weak reference, so once it is collected the message does
 * nothing.
 */
package com.sec.musicstudio.instrument.sampler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class StationHandler extends Handler {

    private WeakReference viewRef;

    public StationHandler(StationView mStation) {
        super();
        viewRef = new WeakReference(mStation);
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        switch (msg.what) {
        case 0:
            StationView station = (StationView) viewRef.get();
            if (station == null) {
                return;
            }
            // poll returns null on an empty queue, and then nothing runs.
            Runnable toRun = (Runnable) station.taskQueue.poll();
            if (toRun != null) {
                toRun.run();
            }
        }
    }
}
