/*
 * Debounces clicks: tryLock succeeds once, then refuses until the given duration passes or unlock
 * is called. ClickLockHandler clears the flag when its delayed message arrives.
 */
package com.sec.musicstudio.common;

import android.os.Handler;

import com.sec.soloist.doc.port.Log;

public class ClickLock {
    private final int lockDurationMs;
    boolean locked;
    /**
     * The handler is created on the constructing thread's looper, so a ClickLock must be built on
     * a thread that has one.
     */
    private Handler unlockHandler = new ClickLockHandler(this);

    public ClickLock(int durationMs) {
        lockDurationMs = durationMs;
    }

    public synchronized boolean tryLock() {
        boolean locked;

        if (this.locked) {
            Log.i("BtnLockObject", "Btn object is locked.");
            locked = false;
        } else {
            this.locked = true;
            unlockHandler.sendEmptyMessageDelayed(0, lockDurationMs);
            locked = true;
        }

        return locked;
    }

    public synchronized void unlock() {
        unlockHandler.removeMessages(0);
        locked = false;
    }
}
