/*
 * Base for states from which a recording or a file import may start. Both follow one order: create
 * a fresh workspace file, force-stop the slot, switch to the waiting state that handles engine
 * replies for that file, then send the start command. If the file cannot be created, the state
 * stays as it was and no command is sent.
 */
package com.sec.soloist.doc.instruments.looper.slot;

import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.iface.ILoopSlot;
import com.sec.soloist.doc.port.Log;

import java.io.File;
import java.io.IOException;

abstract class StateRecordable extends ISlotState$SimpleState {

	private static final String TAG =
			"sc:j:" + StateRecordable.class.getSimpleName();

	protected StateRecordable(final LoopSlot parent) {
		super(parent);
	}

	@Override
	public boolean scheduleRecording(final float loopLengthBeats,
									 final StateRecording$RecordingStatusListener recListener) {

		File workspaceFile;
		// If the file cannot be created, this returns false without calling the listener.
		try {
			workspaceFile = FileUtils.createNewWorkspaceFile(mSlot.getWaveFilePrefix() + "_recorded");
		} catch (IOException e) {
			Log.e(TAG, "Unable to create file for recording!", e);
			return false;
		}
		Log.nD(TAG, "Starting recording!");
		final String wfile = workspaceFile.getPath();
		// Stop, state switch and start run in this order, so the recording state is current before
		// the engine is told to record into wfile.
		mSlot.stop(ILoopSlot.StopMode.FORCED);
		mSlot.setState(new StateRecording(mSlot, wfile, recListener));
		mSlot.startRecording(loopLengthBeats, wfile);
		return true;
	}

	@Override
	public void load(final String filePath, final int beatsPerMinute, final ILoopSlot.OnLoadingResult onLoadedListener) {

		final File wavFile = new File(filePath);
		// A missing source file is reported through onError, with no state change and no workspace
		// file created.
		if (!wavFile.exists()) {

			Log.e(TAG, String.format("Unable to load file %s. File does not exist!", filePath));
			if (onLoadedListener != null) {
				onLoadedListener.onError();
			}

		} else {

			try {
				// The import writes into a fresh workspace copy. StateImporting matches engine
				// replies against this copy, not against filePath.
				final String dstFile = FileUtils.createNewWorkspaceFile(
						mSlot.getWaveFilePrefix() + "_imported").getPath();
				mSlot.stop(ILoopSlot.StopMode.FORCED);
				mSlot.setState(new StateImporting(mSlot, dstFile, onLoadedListener));
				mSlot.startImport(filePath, dstFile, beatsPerMinute);
			} catch (final IOException e) {
				Log.e(TAG, "Unable to create new file for import.", e);
				if (onLoadedListener != null) {
					onLoadedListener.onError();
				}
			}

		}

	}
}
