/*
 * Waiting state while the engine time-stretches the original wave file into a new workspace file.
 * Replies whose fourth field names another file are logged as outdated. Success installs the new
 * file as the playback file only, leaving the original for later stretches, and moves to unloaded.
 * A stretch error or the memory limit goes through clear before the listener is told.
 */
package com.sec.soloist.doc.instruments.looper.slot;

import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.iface.ILoopSlot;
import com.sec.soloist.doc.instruments.AudioFile;
import com.sec.soloist.doc.port.Log;

class StateProcessing extends ISlotState$SimpleState {

	private static final String TAG =
			"sc:j:" + StateProcessing.class.getSimpleName();

	private final ILoopSlot.OnLoadingResult mListener;

	/**
	 * The stretch output path, despite the constructor parameter name.
	 */
	private final String mFile;

	protected StateProcessing(final LoopSlot parent, final String srcFile, final ILoopSlot.OnLoadingResult targetListener) {
		super(parent);
		mListener = targetListener;
		mFile = srcFile;
	}

	@Override
	public ILoopSlot.State getState() {
		return ILoopSlot.State.PROCESSING;
	}

	@Override
	public void onMessageReceived(final String message) {

		final String tokens[] = message.split(" ", 5);
		if (tokens.length != 5) {
			Log.d(TAG, "Ignored bad message: " + message);
		} else {

			final String cmd = tokens[1];
			final String srcFile = tokens[3];

			if (!mFile.equals(srcFile)) {
				Log.d(TAG, "Outdated message " + cmd + " for slot " + mSlot.getId());
			} else if (cmd.equals("stretch_success")) {

				// Only the playback file changes; the original stays, so the next stretch starts
				// again from it.
				mSlot.setPlaybackWaveFile(new AudioFile(mFile));
				mSlot.setState(new StateUnloaded(mSlot));
				if (mListener != null) mListener.onSuccess();

			} else if (cmd.equals("stretch_error")) {

				// clear has already emptied the slot by the time the listener hears of the error.
				clear();
				if (mListener != null) mListener.onError();

			} else if (cmd.equals("memory_limit_reached")) {

				clear();
				if (mListener != null) mListener.onMemoryLimitReached();

			}
		}
	}

	@Override
	public void clear() {

		Log.d(TAG, "Clearing!");
		// Deletes the partial output, sends the clear command to the engine, then empties the
		// slot.
		FileUtils.clearFile(mFile);
		mSlot.sendClearCmd();
		mSlot.cleanup();
		mSlot.setState(new StateEmpty(mSlot));
		Log.d(TAG, "Clearing finished");
	}

}
