/*
 * Waits for the engine to finish a crop requested from the idle state, matching replies by the
 * output file path. On crop_success the cropped file becomes the playback wave while the original
 * is left as it is, and the crop bounds are stored. On crop_failed the output is deleted and the
 * slot returns to idle.
 */
package com.sec.soloist.doc.instruments.sampler.slot;

import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.iface.IAudioSlot;
import com.sec.soloist.doc.iface.ISampleSlot$State;
import com.sec.soloist.doc.instruments.AudioFile;
import com.sec.soloist.doc.port.Log;

public class StateProcessing extends ISlotState$SimpleState {
    private static final String TAG = "sc:j:" + StateProcessing.class.getSimpleName();
    private IAudioSlot.OnResult mListener;
    private String mFile;
    /**
     * These are the crop bounds as passed to crop. They are kept until success so the slot records
     * the range that produced the playback file.
     */
    private long mCropStart;
    private long mCropEnd;

    public void init(SampleSlot forSlot, String file, long cropStart, long cropEnd, IAudioSlot.OnResult listener) {
        super.init(forSlot);
        mListener = listener;
        mFile = file;
        mCropStart = cropStart;
        mCropEnd = cropEnd;
    }

    @Override
    public ISampleSlot$State getState() {
        return ISampleSlot$State.PROCESSING;
    }

    @Override
    public void onMessageReceived(String msg) {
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
            Log.d(TAG, "Outdated message " + operation + " for slot " + mSlot.getId());
            return;
        }

        if (operation.equals("crop_success")) {
            AudioFile playbackWaveFile = new AudioFile(mFile);
            mSlot.setPlaybackWaveFile(playbackWaveFile);
            mSlot.setCropParams(mCropStart, mCropEnd);

            mSlot.setIdleState();

            if (mListener != null) {
                mListener.onSuccess();
            }
        } else if (operation.equals("crop_failed")) {
            FileUtils.clearFile(mFile);
            mSlot.setIdleState();

            if (mListener != null) {
                mListener.onError();
            }
        }
    }

    @Override
    public void clear() {
        Log.d(TAG, "Clearing!");
        // Clearing mid-crop removes the partly written output first, then clears the whole slot
        // and empties it.
        FileUtils.clearFile(mFile);
        mSlot.sendClearCmd();
        mSlot.cleanup();
        mSlot.setEmptyState();
        Log.d(TAG, "Clearing finished");
    }
}
