/*
 * Shared base for slot states that can begin a recording or an import. Both actions create a fresh
 * workspace file from the slot's wave prefix, swap the slot into the matching busy state carrying
 * that file's path, then ask the slot to start the work. The state is replaced before the start
 * call is made. If the file cannot be created, the slot keeps its current state.
 */
package com.sec.soloist.doc.instruments.looper.slot;

import com.sec.soloist.doc.iface.ILoopSlot;
import android.util.Log;

import com.sec.soloist.doc.iface.IAudioSlot;
import com.sec.soloist.doc.FileUtils;

import java.io.File;
import java.io.IOException;

abstract class StateAbsIdle extends ISlotState$SimpleState {
    private static final String TAG = "sc:j:" + StateAbsIdle.class.getSimpleName();

    protected StateAbsIdle(LoopSlot loopSlot) {
        super(loopSlot);
    }

    @Override
    public boolean scheduleRecording(float loopLength, StateRecording$RecordingStatusListener listener) {
        File wave = null;
        try {
            wave = FileUtils.createNewWorkspaceFile(mSlot.getWaveFilePrefix() + "_recorded");
        } catch (IOException e) {
            Log.e(TAG, "Unable to create file for recording!", e);
            return false;
        }
        Log.d(TAG, "Starting recording!");
        String filename = wave.getPath();
        mSlot.setState(new StateRecording(mSlot, filename, listener));
        mSlot.startRecording(loopLength, filename);
        return true;
    }

    @Override
    public void load(String path, int loopLenId, ILoopSlot.OnLoadingResult result) {
        File inputFile = new File(path);
        if ( !inputFile.exists()) {
            Log.e(TAG, String.format("Unable to load file %s. File does not exist!", path));
            if( result != null )
                result.onError();
            return;
        }
        String outputFile = null;
        File wave = null;
        try {
            wave = FileUtils.createNewWorkspaceFile(mSlot.getWaveFilePrefix() + "_imported");
            outputFile = wave.getPath();
            // StateImporting gets the callback, so it is responsible for reporting whether the
            // import succeeded.
            mSlot.setState(new StateImporting(mSlot, outputFile, result));
            mSlot.startImport(path, outputFile, loopLenId);
        } catch (IOException e) {
            Log.e(TAG, "Unable to create new file for import.", e);
            if( result != null )
                result.onError();
        }
    }
}
