/*
 * A ReentrantLock for try-with-resources. lockWithListener locks and then calls onLock; close
 * unlocks and then calls onUnlock. Plain lock() skips onLock, yet close still calls onUnlock.
 */
package com.sec.musicstudio.daw;

import java.util.concurrent.locks.ReentrantLock;

public class AutoClosableLock extends ReentrantLock implements AutoCloseable {

	private final LockCallback listener;

	public AutoClosableLock() {
		this(null);
	}

	public AutoClosableLock(LockCallback listener) {
		this.listener = listener;
	}

	public AutoClosableLock lockWithListener() {
		lock();
		if (listener != null) {
			listener.onLock();
		}
		return this;
	}

	@Override
	public void close() {
		unlock();
		if (listener != null) {
			listener.onUnlock();
		}
	}
}
