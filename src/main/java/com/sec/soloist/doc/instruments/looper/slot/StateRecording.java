/*
 * State while the engine records into a workspace file. Only replies whose fourth field equals
 * that file are handled. "recording_started" marks the state active. Success makes the file both
 * original and playback file and moves to idle. Hitting the limit only asks the engine to stop,
 * and the state waits for the closing reply. Failures delete the file and fall back to empty or
 * unloaded.
 */
package com.sec.soloist.doc.instruments.looper.slot;

import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.iface.ILoopSlot;
import com.sec.soloist.doc.instruments.AudioFile;
import com.sec.soloist.doc.port.Log;

public class StateRecording extends ISlotState$SimpleState {

	private static final String TAG = "sc:j:" + StateRecording.class.getSimpleName();

	private StateRecording$RecordingStatusListener mListener;

	private String mFile;

	/**
	 * Stays false until "recording_started" arrives, so isActive is false while waiting for the
	 * engine to begin.
	 */
	protected boolean mRecording = false;

	protected StateRecording(final LoopSlot parent, final String file,
							 final StateRecording$RecordingStatusListener onFinishListener) {
		super(parent);
		mListener = onFinishListener;
		mFile = file;
	}

	@Override
	public void stopRecording() {
		Log.nD(TAG, "Stopping recording!");
		// Only sends the command; the state stays until a success or failure reply arrives.
		mSlot.sendStopRecordingCmd();
	}

	@Override
	public ILoopSlot.State getState() {
		return ILoopSlot.State.RECORDING;
	}

	@Override
	public void onMessageReceived(final String message) {

		final String tokens[] = message.split(" ", 5);
		if (tokens.length != 5) {
			Log.d(TAG, "Ignored bad message: " + message);
		} else {

			final String cmd = tokens[1];
			final String srcFile = tokens[3];
			final String extra = tokens[4];

			if (!mFile.equals(srcFile)) {
				Log.d(TAG, "Outdated message " + cmd + " for slot " + mSlot.getId());
			} else {
				if (cmd.equals("recording_failed")) {

					// onError changes the state before the listener is called.
					onError();
					if (mListener != null) mListener.onRecordingFail();

				} else if (cmd.equals("recording_success")) {

				/*
				 * Recording finished successfully; the recorded file becomes the slot's wave file.
				 */
					final AudioFile roomRecordingFile = new AudioFile(mFile);
					mSlot.setOriginalWaveFile(roomRecordingFile);
					mSlot.setPlaybackWaveFile(roomRecordingFile);
					mSlot.setState(new StateIdle(mSlot));
					if (mListener != null) mListener.onRecordingFinished();

				} else if (cmd.equals("recording_started")) {

					mRecording = true;
					if (mListener != null) mListener.onRecordingStarted();

				} else if (cmd.equals("recording_limit_reached")) {

					// No state change here; the outcome arrives as a later reply for the same
					// file.
					stopRecording();
					if (mListener != null) mListener.onRecordingLimitReached();

				} else if (cmd.equals("file_too_long")) {

					onError();
					// The first callback argument here is the file path from the reply, which
					// equals mFile at this point.
					if (mListener != null) mListener.onFileToLongError(srcFile, extra);

				} else if (cmd.equals("file_access_error")) {

					onError();
					if (mListener != null) mListener.onFileAccessError(srcFile, extra);

				} else if (cmd.equals("file_unknown_error")) {

					onError();
					if (mListener != null) mListener.onFileUnknownError(srcFile, extra);

				} else if (cmd.equals("memory_limit_reached")) {

					onError();
					// The memory limit is reported to the listener as a plain recording failure.
					if (mListener != null) mListener.onRecordingFail();

				}
			}
		}
	}

	private void onError() {

		// The recorded file is deleted in both branches below.
		FileUtils.clearFile(mFile);
		// An empty slot is cleaned up and set empty; otherwise the slot goes to the unloaded
		// state.
		if (mSlot.isEmpty()) {
			mSlot.cleanup();
			mSlot.setState(new StateEmpty(mSlot));
		} else {
			mSlot.setState(new StateUnloaded(mSlot));
		}
	}

	@Override
	public void clear() {

		Log.d(TAG, "Clearing!");
		// Unlike onError, clear always sends the clear command and empties the slot.
		FileUtils.clearFile(mFile);
		mSlot.sendClearCmd();
		mSlot.cleanup();
		mSlot.setState(new StateEmpty(mSlot));
		Log.d(TAG, "Clearing finished");
	}

	@Override
	public boolean isActive() {
		// True from "recording_started" until this state is replaced.
		return mRecording;
	}

}
