/*
 * Hooks that ObjectPool calls when an item is handed out and when it is returned.
 */
package com.sec.musicstudio.pianoroll.util;

public interface Poolable {
	void onAcquire();
	void onRelease();
}
