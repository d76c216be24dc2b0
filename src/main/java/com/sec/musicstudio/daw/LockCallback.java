package com.sec.musicstudio.daw;

/**
 * Hooks that ScopedLock calls right after locking and right before unlocking.
 */
public interface LockCallback {
    void onLock();
    void onUnlock();
}
