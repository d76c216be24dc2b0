/*
 * Runs the cell fragment's queued slot actions: each message with what 0 takes one Runnable from
 * pendingActions and runs it. The fragment is held weakly, so nothing runs once it has been
 * collected or the queue is empty.
 */
package com.sec.musicstudio.instrument.looper;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class CellFragmentHandler extends Handler {
	private WeakReference fragmentRef;

	public CellFragmentHandler(LooperCellFragment fragment) {
		fragmentRef = new WeakReference<LooperCellFragment>(fragment);
	}

	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		switch (msg.what) {
			case 0: // run the next queued slot action
				LooperCellFragment fragment = (LooperCellFragment)fragmentRef.get();
				if (fragment != null) {
					Runnable action = (Runnable) fragment.pendingActions.poll();
					if (action != null) {
						action.run();
					}
				}
				break;
		}
	}
}
