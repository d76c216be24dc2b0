/*
 * Slot state for loaded audio that is not playing. play, playOnce and stop only forward the
 * request to the slot's playback listener and return true. The state itself changes only when the
 * core answers through onMessageReceived, which swaps in a playing, scheduled or
 * retrigger-scheduled state.
 */
package com.sec.soloist.doc.instruments.looper.slot;

import com.sec.soloist.doc.iface.IAudioSlot;
import com.sec.soloist.doc.iface.ILoopSlot;
import com.sec.soloist.doc.port.Log;

public class StateIdle extends StateLoaded {
    private static final String TAG = "sc:j:" + StateIdle.class.getSimpleName();

    protected StateIdle(LoopSlot slot) {
        super(slot);
    }

    @Override
    public ILoopSlot.State getState() {
        return ILoopSlot.State.IDLE;
    }

    @Override
    public boolean play() {
        mSlot.onPlay();

        return true;
    }

    @Override
    public boolean playOnce() {
        mSlot.onPlayOnce();

        return true;
    }

    @Override
    public boolean stop(ILoopSlot.StopMode stopMode) {
        mSlot.onStop(stopMode);

        return true;
    }

    @Override
    public void onMessageReceived(String event) {
        // Expects at least two space-separated tokens and reads the second as the status; for
        // example, "3 set_playing" moves to StatePlaying. set_paused, set_unscheduled and unknown
        // statuses leave the slot idle.
        String[] tokens = event.split(" ");
        String state = tokens[1];

        if (state.equals("set_playing")) {
            mSlot.setState(new StatePlaying(mSlot));

        } else if (state.equals("set_scheduled")) {
            mSlot.setState(new StatePlaybackScheduled(mSlot));

        } else if (state.equals("slot_retrigger_sched")) {
            Log.w(TAG, "Got retrigger scheduled when idle for slot " + mSlot.getId());
            mSlot.setState(new StateRetriggerScheduled(mSlot));

        } else if (state.equals("set_paused")) {
            Log.w(TAG, "Pause message ignored while in Idle state for slot " + mSlot.getId());

        } else if (state.equals("slot_retriggered")) {
            Log.w(TAG, "Got retrigger when idle for slot " + mSlot.getId());
            // A retrigger while idle is treated as playback having started.
            mSlot.setState(new StatePlaying(mSlot));

        } else if (state.equals("set_unscheduled")) {
            Log.d(TAG, "Got playback unscheduled when idle for slot " + mSlot.getId());
        }
    }

    @Override
    public boolean save(String filePath, IAudioSlot.OnResult callback) {
        // Force playback to stop before saving
        stop(ILoopSlot.StopMode.FORCED);

        return super.save(filePath, callback);
    }
}
