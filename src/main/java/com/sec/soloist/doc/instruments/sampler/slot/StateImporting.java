/*
 * Tracks a slot while the engine imports a file into it, reacting to the engine's five-word
 * messages until the import succeeds, fails or is cancelled. Success stores the imported file as
 * both the original and the playback wave and moves the slot to idle. Any failure deletes the file
 * and empties the slot, and the listener is told after the state change.
 */
package com.sec.soloist.doc.instruments.sampler.slot;

import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.iface.IAudioSlot;
import com.sec.soloist.doc.iface.ISampleSlot$State;
import com.sec.soloist.doc.instruments.AudioFile;
import com.sec.soloist.doc.port.Log;

class StateImporting extends ISlotState$SimpleState {
    private static final String TAG = "sc:j:" + StateImporting.class.getSimpleName();
    private IAudioSlot.OnLoadingResult mListener;
    private String mFile;

    public void init(SampleSlot forSlot, String file, IAudioSlot.OnLoadingResult listener) {
        super.init(forSlot);
        mListener = listener;
        mFile = file;
    }

    @Override
    public ISampleSlot$State getState() {
        return ISampleSlot$State.IMPORTING;
    }

    @Override
    public void onMessageReceived(String msg) {
        // The limit of 5 keeps any extra spaces inside the last word. Word 1 is the operation,
        // words 2 and 4 are its parameters, and word 3 is the file. The file must match the one
        // this import writes, so replies for another import are dropped.
        String[] parts = msg.split(" ", 5);

        if (parts.length != 5) {
            Log.d(TAG, "Ignored bad message: " + msg);
            return;
        }

        String operation = parts[1];
        String param1 = parts[2];
        String file = parts[3];
        String param2 = parts[4];

        if (!mFile.equals(file)) {
            Log.nD(TAG, "Outdated message " + operation + " for slot " + mSlot.getId());
            return;
        }

        if (operation.equals("import_success")) {
            AudioFile wave = new AudioFile(mFile);
            mSlot.setOriginalWaveFile(wave);
            mSlot.setPlaybackWaveFile(wave);

            mSlot.setIdleState();

            if (mListener != null) {
                mListener.onSuccess();
            }
        } else if (operation.equals("import_error")) {
            onError();
            FileUtils.clearFile(mFile);
            if (mListener != null) {
                mListener.onError();
            }
        } else if (operation.equals("import_progress")) {
            if (mListener != null) {
                // For import_progress the last word carries the value, so a trailing 42 reports
                // 42.
                int progress = Integer.valueOf(param2);
                mListener.onProgress(progress);
            }
        } else if (operation.equals("file_too_long")) {
            onError();
            if (mListener != null) {
                mListener.onFileToLongError(param1, param2);
            }
        } else if (operation.equals("file_access_error")) {
            onError();
            if (mListener != null) {
                mListener.onFileAccessError(param1, param2);
            }
        } else if (operation.equals("file_unknown_error")) {
            onError();
            if (mListener != null) {
                mListener.onFileUnknownError(param1, param2);
            }
        }
    }

    @Override
    public void clear() {
        Log.d(TAG, "Clearing!");
        cancel();
        Log.d(TAG, "Clearing finished");
    }

    private void onError() {
        FileUtils.clearFile(mFile);
        mSlot.setEmptyState();
    }

    private void cancel() {
        FileUtils.clearFile(mFile);
        // Unlike the error paths, cancelling also sends the cancel-import command to the engine
        // before emptying the slot.
        mSlot.sendCancelImportCmd();
        mSlot.setEmptyState();
    }
}
