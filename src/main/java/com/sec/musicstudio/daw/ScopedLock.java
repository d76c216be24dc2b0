package com.sec.musicstudio.daw;

import java.util.concurrent.locks.ReentrantLock;

/**
 * ReentrantLock for try-with-resources: close() unlocks, so it must only close a lock the current
 * thread holds.
 */
public class ScopedLock extends ReentrantLock implements AutoCloseable {
    private final LockCallback callback;

    public ScopedLock() {
        this(null);
    }

    public ScopedLock(LockCallback callback) {
        this.callback = callback;
    }

    /**
     * The callback runs after the lock is taken, and in close() before it is released.
     */
    public ScopedLock acquire() {
        lock();

        if (callback != null) {
            callback.onLock();
        }

        return this;
    }

    @Override
    public void close() {
        if (callback != null) {
            callback.onUnlock();
        }

        this.unlock();
    }
}
