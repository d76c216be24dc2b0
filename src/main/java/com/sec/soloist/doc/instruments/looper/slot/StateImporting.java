/*
 * Waiting state while the engine imports a source file into a workspace copy. Engine messages have
 * five space-separated fields: the second is the command and the fourth the file it concerns.
 * Replies naming a different file are dropped as outdated. Success records the copy as both
 * original and playback file and moves to the unloaded state. Each error reply deletes the copy,
 * resets the slot to empty and tells the listener which failure occurred.
 */
package com.sec.soloist.doc.instruments.looper.slot;

import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.iface.ILoopSlot;
import com.sec.soloist.doc.instruments.AudioFile;
import com.sec.soloist.doc.port.Log;

class StateImporting extends ISlotState$SimpleState {

	private static final String TAG =
			"sc:j:" + StateImporting.class.getSimpleName();

	private final ILoopSlot.OnLoadingResult mListener;

	private final String mFile;

	protected StateImporting(final LoopSlot parent, final String srcFile, final ILoopSlot.OnLoadingResult targetListener) {
		super(parent);
		mListener = targetListener;
		mFile = srcFile;
	}

	@Override
	public ILoopSlot.State getState() {
		return ILoopSlot.State.IMPORTING;
	}

	@Override
	public void onMessageReceived(final String message) {

		// The limit of 5 keeps any further spaces inside the last field. For example, a message
		// whose second to fifth fields are "import_progress m /w/f 42" gives cmd "import_progress"
		// and extra "42".
		final String tokens[] = message.split(" ", 5);
		if (tokens.length != 5) {
			Log.d(TAG, "Ignored bad message: " + message);
		} else {

			final String cmd = tokens[1];
			final String platformMsg = tokens[2];
			final String srcFile = tokens[3];
			final String extra = tokens[4];

			// Check if message is intended for current operation
			if (!mFile.equals(srcFile)) {
				Log.nD(TAG, "Outdated message " + cmd + " for slot " + mSlot.getId());
			} else if (cmd.equals("import_success")) {

				// One AudioFile serves as both original and playback file, so a later stretch
				// replaces only the playback one.
				final AudioFile impWaveFile = new AudioFile(mFile);
				mSlot.setOriginalWaveFile(impWaveFile);
				mSlot.setPlaybackWaveFile(impWaveFile);
				mSlot.setState(new StateUnloaded(mSlot));
				if (mListener != null) {
					mListener.onSuccess();
				}

			} else if (cmd.equals("import_error")) {

				// onError runs before the listener, so the slot is already empty when the listener
				// is called.
				onError();
				if (mListener != null) mListener.onError();

			} else if (cmd.equals("import_progress")) {

				if (mListener != null) {
					// The fifth field is parsed as an integer. A non-numeric value makes
					// Integer.valueOf throw NumberFormatException out of this handler.
					final int progress = Integer.valueOf(extra);
					mListener.onProgress(progress);
				}

			} else if (cmd.equals("file_too_long")) {

				onError();
				if (mListener != null) mListener.onFileToLongError(platformMsg, extra);

			} else if (cmd.equals("file_access_error")) {

				onError();
				if (mListener != null) mListener.onFileAccessError(platformMsg, extra);

			} else if (cmd.equals("file_unknown_error")) {

				onError();
				if (mListener != null) mListener.onFileUnknownError(platformMsg, extra);

			} else if (cmd.equals("memory_limit_reached")) {

				onError();
				if (mListener != null) mListener.onMemoryLimitReached();

			}

		}
	}

	/**
	 * Unlike clear, this sends no cancel command to the engine. It only deletes the copy and
	 * empties the slot.
	 */
	private void onError() {

		Log.nD(TAG, "Error occurred");
		FileUtils.clearFile(mFile);
		mSlot.cleanup();
		mSlot.setState(new StateEmpty(mSlot));
	}

	@Override
	public void clear() {

		Log.d(TAG, "Clearing!");
		// Deletes the partial copy, then asks the engine to cancel the running import, then
		// empties the slot.
		FileUtils.clearFile(mFile);
		mSlot.sendCancelImportCmd();
		mSlot.cleanup();
		mSlot.setState(new StateEmpty(mSlot));
		Log.d(TAG, "Clearing finished");
	}

}
