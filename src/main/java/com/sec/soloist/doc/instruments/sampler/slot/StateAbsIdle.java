/*
 * Shared behaviour for states from which new audio can enter the slot, either by recording into a
 * new workspace file or by importing an existing file. Both paths create the target file first,
 * switch the slot's state, then send the driver command.
 */
package com.sec.soloist.doc.instruments.sampler.slot;

import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.iface.IAudioSlot;
import com.sec.soloist.doc.port.Log;

import java.io.File;
import java.io.IOException;

abstract class StateAbsIdle extends ISlotState$SimpleState {

    private static final String TAG = "sc:j:" + StateAbsIdle.class.getSimpleName();

    protected StateAbsIdle() {
    }

    @Override
    public void init(SampleSlot slot) {
        super.init(slot);
    }

    @Override
    public boolean startRecording(float seconds, StateRecording.RecordingStatusListener listener) {
        // If creating the file throws IOException, this returns false and the slot stays in its
        // current state.
        File recordWaveFile;
        try {
            recordWaveFile = FileUtils.createNewWorkspaceFile(mSlot.getWaveFilePrefix() + "_" + "recorded");
        } catch (IOException e) {
            Log.e(TAG, "Unable to create file for recording!", e);
            return false;
        }

        Log.nD(TAG, "Starting recording!");

        final String recordWaveFilePath = recordWaveFile.getPath();
        // The state is switched before the command goes out, so driver messages about this
        // recording reach the recording state.
        mSlot.setRecordingState(recordWaveFilePath, listener);
        mSlot.sendStartRecordingCmd(seconds, recordWaveFilePath);
        return true;
    }

    @Override
    public void load(String filePath, IAudioSlot.OnLoadingResult callback) {

        File sourceFile = new File(filePath);
        // A missing source reports onError only when a callback was given, and leaves the state
        // unchanged; init passes a null callback.
        if (!sourceFile.exists()) {
            Log.e(TAG, String.format("Unable to load file %s. File does not exist!", filePath));
            if (callback != null) {
                callback.onError();
            }
            return;
        }

        try {
            final File newFile = FileUtils.createNewWorkspaceFile(mSlot.getWaveFilePrefix() + "_imported");
            final String newFilePath = newFile.getPath();
            mSlot.setImportingState(newFilePath, callback);
            mSlot.sendImportFileCmd(filePath, newFilePath);
        } catch (IOException e) {
            Log.e(TAG, "Unable to create new file for import.", e);
            if (callback != null) {
                callback.onError();
            }
        }
    }
}
