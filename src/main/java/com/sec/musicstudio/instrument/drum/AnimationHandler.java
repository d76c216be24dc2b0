package com.sec.musicstudio.instrument.drum;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

/**
 * Redraws the patch every 16 ms for the 300 ms its hit animation lasts. Holds the patch weakly,
 * and the loop ends if it is collected.
 */
public class AnimationHandler extends Handler {

    private WeakReference patchRef;

    private long startTime;

    public AnimationHandler(AcusticPatch patch) {
        patchRef = new WeakReference(patch);
    }

    public void reset() {
        this.removeMessages(0);
    }

    public void start() {
        startTime = SystemClock.uptimeMillis();
        this.sendEmptyMessage(0);
    }

    @Override
    public void handleMessage(Message msg) {
        AcusticPatch patch = (AcusticPatch) patchRef.get();
        if (patch != null) {
            patch.invalidate();
            // One more frame after 300 ms draws the resting image.
            if (SystemClock.uptimeMillis() - startTime <= 300L) {
                this.sendEmptyMessageDelayed(0, 16L);
            }
        }
    }
}
