/*
 * Slot state between asking for a recording and its real start. It reacts to space-separated text
 * messages whose second token is the event name. A "recording_tick" with parameter 0 moves to
 * StateRecording with the same file and listener. An unscheduled recording falls back to StateIdle
 * or StateEmpty and deletes the pending file.
 */
package com.sec.soloist.doc.instruments.looper.slot;

import android.util.Log;

import com.sec.soloist.doc.iface.ILoopSlot;
import com.sec.soloist.doc.FileUtils;

public class StateRecordingScheduled extends ISlotState$SimpleState {
    private static final String TAG = "sc:j:" + StateRecordingScheduled.class.getSimpleName();

    private String mFile;
    private StateRecording$RecordingStatusListener mListener;

    protected StateRecordingScheduled(LoopSlot loopSlot, String filename, StateRecording$RecordingStatusListener listener) {
        super(loopSlot);
        this.mFile = filename;
        this.mListener = listener;
    }

    @Override
    public void onMessageReceived(String message) {
        // Token 1 is the name and token 2 the tick value. For example, "x recording_tick 2" gives
        // name recording_tick and parameter 2. A message with fewer tokens makes the indexing
        // throw.
        String[] msgTokens = message.split(" ");
        String msgName = msgTokens[1];
        Log.d(TAG, "message received - " + message);

        if (msgName.equals("recording_scheduled")) {
            // waiting for tick with 0 value
        } else if (msgName.equals("recording_unscheduled")) {
            ISlotState nextState = null;
            // A slot that already holds an original wave returns to StateIdle, and an empty slot
            // returns to StateEmpty.
            if (mSlot.getOriginalWaveFile() == null) {
                nextState = new StateEmpty(mSlot);
            } else {
                nextState = new StateIdle(mSlot);
            }
            mSlot.setState(nextState);
            FileUtils.clearFile(mFile);
        } else if (msgName.equals("recording_tick")) {
            // Integer.valueOf throws NumberFormatException if the third token is not numeric.
            int msgParam = Integer.valueOf(msgTokens[2]);
            // Every tick is forwarded to the slot, and only the tick with value 0 also hands over
            // to StateRecording.
            if (msgParam == 0) {
                mSlot.tick(msgParam);
                mSlot.setState(new StateRecording(mSlot, mFile, mListener));
            } else {
                mSlot.tick(msgParam);
            }
        }
    }

    @Override
    public void stopRecording() {
        Log.d(TAG, "Stop recording");
        // Only sends the command and does not change state, so any transition must come from a
        // later message.
        mSlot.sendStopRecordingCmd();
    }


    @Override
    public ILoopSlot.State getState() {
        return ILoopSlot.State.RECORDING_SCHEDULED;
    }

    @Override
    public void clear() {
        Log.d(TAG, "Clearing!");
        // Order: notify the native side, delete the pending file, release slot resources, then
        // become StateEmpty.
        mSlot.sendClearCmd();
        if (mFile != null) {
            FileUtils.clearFile(mFile);
        }
        mSlot.cleanup();
        mSlot.setState(new StateEmpty(mSlot));
        Log.d(TAG, "Clearing finished in state " + mSlot.getState());
    }
}
