/*
 * Follows a recording into a slot, driven by engine messages that name the file being written.
 * Success makes that file both the original and the playback wave and moves the slot to idle.
 * Failure deletes the file and falls back to idle or empty, depending on whether an earlier
 * original exists. Level readings arrive in between and are collected on the slot.
 */
package com.sec.soloist.doc.instruments.sampler.slot;

import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.iface.ISampleSlot$State;
import com.sec.soloist.doc.instruments.AudioFile;
import com.sec.soloist.doc.port.Log;

public class StateRecording  extends ISlotState$SimpleState {
    private static final String TAG = "sc:j:" + StateRecording.class.getSimpleName();
    private String mFile;
    private RecordingStatusListener mListener;

    /**
     * These are callbacks for whoever started the recording. A null listener is simply skipped.
     */
    public interface RecordingStatusListener {
        void onRecordingStarted();
        void onRecordingFinished();
        void onRecordingFail();
        void onRecordingLimitReached();
    }

    public void init(SampleSlot forSlot, String file, RecordingStatusListener listener) {
        super.init(forSlot);
        mFile = file;
        mListener = listener;
    }

    @Override
    public void stopRecording() {
        Log.nD(TAG, "Stopping recording!");
        mSlot.sendStopRecordingCmd();
    }

    @Override
    public ISampleSlot$State getState() {
        return ISampleSlot$State.RECORDING;
    }

    @Override
    public void onMessageReceived(String msg) {
        String[] parts = msg.split(" ", 5);
        String operation = parts[1];


        // Level messages have only three words, so they are checked before the five-word rule. For
        // example, "x recording_rms 0.25" adds a gain of 0.25.
        if (operation.equals("recording_rms") && parts.length == 3) {
            float gain = Float.valueOf(parts[2]);
            mSlot.addRecorderGain(gain);

            return;
        } else if (parts.length != 5) {
            Log.d(TAG, "Ignored bad message: " + msg);
            return;
        }

        String file = parts[3];
        if (!mFile.equals(file)) {
            Log.d(TAG, "Outdated message " + operation + " for slot " + mSlot.getId());
            return;
        }

        if (operation.equals("recording_failed")) {
            FileUtils.clearFile(mFile);
            // A failed re-recording keeps the slot's earlier audio, so the slot goes back to idle
            // rather than empty.
            if (mSlot.getOriginalWaveFile() == null) {
                mSlot.setEmptyState();
            } else {
                mSlot.setIdleState();
            }

            if(mListener != null) {
                mListener.onRecordingFail();
            }
        } else if (operation.equals("recording_success")) {
            AudioFile origin = new AudioFile(mFile);
            mSlot.setOriginalWaveFile(origin);
            mSlot.setPlaybackWaveFile(origin);

            mSlot.setIdleState();

            if(mListener != null) {
                mListener.onRecordingFinished();
            }
        } else if (operation.equals("recording_started")) {
            if(mListener != null) {
                mListener.onRecordingStarted();
            }

            // Gains collected before the start message are dropped, so the readings cover only
            // this recording.
            mSlot.clearRecorderGains();
        } else if (operation.equals("recording_limit_reached")) {
            // Hitting the limit only sends the stop command. The state changes when the later
            // success or failure message arrives.
            stopRecording();

            if(mListener != null) {
                mListener.onRecordingLimitReached();
            }
        }
    }

    @Override
    public void clear() {
        Log.d(TAG, "Clearing!");
        FileUtils.clearFile(mFile);
        mSlot.sendClearCmd();
        mSlot.cleanup();
        mSlot.setEmptyState();
        Log.d(TAG, "Clearing finished");
    }
}
