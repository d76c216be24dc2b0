/*
 * Waiting state while the engine loads the slot's playback file into memory. It acts only on a
 * "loaded_to_mem" reply whose fourth field matches the current playback file. That reply moves the
 * slot to idle and notifies that memory is loaded; other replies are ignored. Save is refused.
 */
package com.sec.soloist.doc.instruments.looper.slot;

import com.sec.soloist.doc.iface.IAudioSlot;
import com.sec.soloist.doc.iface.ILoopSlot;
import com.sec.soloist.doc.port.Log;

public class StateLoadingToMemory extends StateLoaded {

	private static final String TAG =
			"sc:j:" + StateLoadingToMemory.class.getSimpleName();

	protected StateLoadingToMemory(final LoopSlot parent) {
		super(parent);
	}

	@Override
	public ILoopSlot.State getState() {
		return ILoopSlot.State.LOADING;
	}

	@Override
	public boolean save(final String targetFile, final IAudioSlot.OnResult onSavedListener) {
		return false;
	}

	@Override
	public void onMessageReceived(final String message) {

		final String tokens[] = message.split(" ", 5);
		if (tokens.length != 5) {
			Log.d(TAG, "Ignored bad message: " + message);
		} else {
			final String cmd = tokens[1];
			final String dstFile = tokens[3];

			if (cmd.equals("loaded_to_mem")) {
				// A mismatch means the reply names a file other than the current playback file; it
				// is only logged.
				if (!dstFile.equals(mSlot.getPlaybackWaveFile())) {
					Log.d(TAG,
							"Outdated loaded notification for slot " + mSlot.getId() + " dstFile " + dstFile + " different from " + mSlot.getPlaybackWaveFile());
				} else {
					// The state is set before notifying, so anyone notified already sees the idle
					// state.
					mSlot.setState(new StateIdle(mSlot));
					mSlot.notifyMemoryLoaded();
					Log.d(TAG, "Slot " + mSlot.getId() + " is now loaded into memory");
				}
			}
		}
	}
}
