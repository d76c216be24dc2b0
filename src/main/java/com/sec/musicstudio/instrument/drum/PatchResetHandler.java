/*
 * After start, this handler reposts an empty message to itself until 20 ms of uptime have passed.
 * It then sets the patch background to the normal drum drawable. The patch is held weakly, so the
 * loop ends quietly if the patch is gone, and stop cancels any pending message.
 */
package com.sec.musicstudio.instrument.drum;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.sec.musicstudio.R;

import java.lang.ref.WeakReference;

public class PatchResetHandler extends Handler {

    private WeakReference patchRef;

    private long startTime;

    private float interval = 20;

    public PatchResetHandler(ElectronicPatch patches) {
        patchRef = new WeakReference(patches);
    }

    public void start() {
        startTime = SystemClock.uptimeMillis();
        this.sendEmptyMessage(0);
    }

    public void stop() {
        this.removeMessages(0);
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);

        ElectronicPatch patch = (ElectronicPatch) patchRef.get();
        if (patch != null) {
            // Elapsed time divided by 20 stays below 1 for the first 20 ms; for example, 12 ms
            // gives 0.6 and reposts, while 25 ms gives 1.25 and resets the background.
            if (((SystemClock.uptimeMillis() - startTime) / interval) < 1) {
                this.sendEmptyMessage(0);
            } else {
                patch.setBackgroundResource(R.drawable.sc_ic_drum_normal);
            }
        }
    }
}
