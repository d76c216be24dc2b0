/*
 * Clears a ClickLock's flag when its delayed unlock message is dispatched. It holds the lock only
 * weakly, so a pending message does not keep it alive.
 */
package com.sec.musicstudio.common;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ClickLockHandler extends Handler {
    private WeakReference ownerRef;

    ClickLockHandler(ClickLock clickLock) {
        this.ownerRef = new WeakReference(clickLock);
    }

    @Override
    public void dispatchMessage (Message msg) {
        super.dispatchMessage(msg);
        ClickLock clickLock = (ClickLock) ownerRef.get();
        if (clickLock != null) clickLock.locked = false;
    }
}
