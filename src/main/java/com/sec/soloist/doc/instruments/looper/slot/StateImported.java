/*
 * Base for slot states that already hold an imported or recorded wave file, adding clear, save and
 * stretch to the recording and import behaviour it inherits. Save and stretch first switch the
 * slot to a waiting state and only then send the command to the engine, so the reply is handled by
 * the new state. If the workspace file cannot be created, they report through the listener and
 * leave the state as it was.
 */
package com.sec.soloist.doc.instruments.looper.slot;

import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.iface.IAudioSlot;
import com.sec.soloist.doc.iface.ILoopSlot;
import com.sec.soloist.doc.port.Log;

import java.io.IOException;

public abstract class StateImported extends StateRecordable {

	private static final String TAG =
			"sc:j:" + StateImported.class.getSimpleName();

	protected StateImported(final LoopSlot parent) {
		super(parent);
	}

	@Override
	public void clear() {
		// Sends the clear command before cleanup so the engine drops the slot's data, then leaves
		// the slot empty.
		Log.nD(TAG, "Clearing!");
		mSlot.sendClearCmd();
		mSlot.cleanup();
		mSlot.setState(new StateEmpty(mSlot));
		Log.nD(TAG, "Clearing finished");
	}

	@Override
	public boolean save(final String targetFile, final IAudioSlot.OnResult onSavedListener) {
		// The new workspace file keeps the target's extension. For example, "loop.wav" yields a
		// new path with the prefix plus "_saved" and ending ".wav", while a name without a dot
		// gets ".spl".
		try {
			final String dstFile;
			final int extIndex = targetFile.lastIndexOf('.');
			if (extIndex != -1) {
				dstFile = FileUtils.getNewWorkspaceFilePath(
						mSlot.getWaveFilePrefix() + "_saved",
						targetFile.substring(extIndex)
				);
			} else {
				dstFile = FileUtils.getNewWorkspaceFilePath(
						mSlot.getWaveFilePrefix() + "_saved",
						".spl"
				);
			}
			FileUtils.createNewFile(dstFile);
			// The state is swapped before the command goes out so the save reply reaches
			// StateSaving, which also receives the current state instance.
			mSlot.setState(new StateSaving(mSlot, targetFile, dstFile, onSavedListener, mSlot.getStateInstance()));
			return mSlot.sendSaveFileCmd(dstFile);
		} catch (IOException e) {
			Log.e(TAG, String.format("Unable to create file %s for saving!", targetFile), e);
			if (onSavedListener != null) {
				onSavedListener.onError();
			}
			return false;
		}
	}

	@Override
	public boolean stretch(final int targetBpm, final int sourceBpm, final ILoopSlot.OnLoadingResult onProcessedListener) {
		// Stretching always reads the original wave file, not an earlier stretched result. With no
		// original file it returns false and does not call the listener.
		boolean opOk = false;
		final String waveFile = mSlot.getOriginalWaveFile();
		if (waveFile != null) {
			try {
				final String dstFile = FileUtils.createNewWorkspaceFile(
						mSlot.getWaveFilePrefix() + "_stretched").getPath();
				// The output path is handed to StateProcessing, which matches engine replies
				// against it.
				mSlot.setState(new StateProcessing(mSlot, dstFile, onProcessedListener));
				mSlot.sendStretchCmd(waveFile, dstFile, targetBpm, sourceBpm);
				opOk = true;
			} catch (final IOException e) {
				Log.e(TAG, "Unable to create new file for import.", e);
				if (onProcessedListener != null) {
					onProcessedListener.onError();
				}
			}
		}
		return opOk;
	}

}
