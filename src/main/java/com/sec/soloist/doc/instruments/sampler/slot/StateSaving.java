/*
 * Waits for the engine to write a slot's audio to a temporary workspace file, then moves that file
 * to the path the caller asked for. Replies are matched on the temporary path. Success and failure
 * both return the slot to idle, and the listener is told after the state change.
 */
package com.sec.soloist.doc.instruments.sampler.slot;

import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.iface.IAudioSlot;
import com.sec.soloist.doc.iface.ISampleSlot$State;
import com.sec.soloist.doc.port.Log;

import java.io.IOException;

public class StateSaving extends ISlotState$SimpleState {
    private static final String TAG = "sc:j:" + StateSaving.class.getSimpleName();
    private IAudioSlot.OnResult mListener;
    /**
     * This is the final destination requested by the caller.
     */
    private String mTargetFile;
    /**
     * This is the temporary workspace file that the engine writes and names in its replies. Init
     * stores its tmpFile argument here.
     */
    private String mDstFile;

    StateSaving() {

    }

    public void init(SampleSlot forSlot, String dstFile, String tmpFile, IAudioSlot.OnResult listener) {
        super.init(forSlot);
        mListener = listener;
        mTargetFile = dstFile;
        mDstFile = tmpFile;
    }

    @Override
    public ISampleSlot$State getState() {
        return ISampleSlot$State.SAVING;
    }

    @Override
    public void clear() {
        Log.d(TAG, "Clearing!");
        FileUtils.clearFile(mDstFile);
        // Clearing removes the partial temporary file, then cancels the pending save before the
        // general clear.
        mSlot.sendCancelSaveCmd();
        mSlot.sendClearCmd();
        mSlot.cleanup();
        mSlot.setEmptyState();
        Log.d(TAG, "Clearing finished");
    }

    @Override
    public void onMessageReceived(String msg) {
        String[] parts = msg.split(" ", 5);

        if (parts.length != 5) {
            Log.d(TAG, "Ignored bad message: " + msg);
            return;
        }

        String operation = parts[1];
        String file = parts[3];

        if (!mDstFile.equals(file)) {
            Log.d(TAG, "Outdated message " + operation + " for slot " + mSlot.getId());
            return;
        }

        if (operation.equals("save_success")) {
            // A failed move still returns the slot to idle, but the listener receives onError
            // instead of onSuccess.
            boolean hasError = false;
            try {
                FileUtils.moveFile(mDstFile, mTargetFile);
            } catch (IOException e) {
                e.printStackTrace();
                hasError = true;
            }

            mSlot.setIdleState();

            if (mListener != null)
                if (hasError) {
                    mListener.onError();
                } else {
                    mListener.onSuccess();
                }
        } else if (operation.equals("save_failed")) {
            FileUtils.clearFile(mDstFile);
            mSlot.setIdleState();

            if (mListener != null) {
                mListener.onError();
            }
        }
    }
}
