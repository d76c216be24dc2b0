/*
 * A looper slot state for a retrigger that is pending. It records at construction whether the slot
 * was active, and `isActive` reports that flag until a `play_finished` message clears it. The
 * second space-separated word of each message picks the next state. Every message is then also
 * passed to the `StateInUse` handler, even after a transition.
 */
package com.sec.soloist.doc.instruments.looper.slot;

import com.sec.soloist.doc.iface.ILoopSlot;
import com.sec.soloist.doc.iface.ILoopSlot.State;
import com.sec.soloist.doc.iface.ILoopSlot.StopMode;
import com.sec.soloist.doc.port.Log;

public class StateRetriggerScheduled extends StateInUse {
    private static final String TAG = "sc:j:" + StateRetriggerScheduled.class.getSimpleName();
    protected boolean mPlaying;

    protected StateRetriggerScheduled(LoopSlot slot) {
        super(slot);
        // Captured once here; after this only `play_finished` changes it. It decides whether
        // unscheduling returns to playing or to idle.
        mPlaying = slot.isActive();
    }

    @Override
    public State getState() {
        return State.PLAYBACK_RETRIGGER_SCHEDULED;
    }

    @Override
    public void onMessageReceived(String msg) {
        // Messages must have at least two space-separated words, or index 1 is out of range and
        // this throws.
        String operation = msg.split(" ")[1];

        if (operation.equals("set_stopped")) {
            mSlot.setState(new StateIdle(mSlot));
        } else if (operation.equals("set_playing")) {
            Log.w(TAG, "Got play while scheduling retrigger for slot " + mSlot.getId());
            mSlot.setState(new StatePlaying(mSlot));
        } else if (operation.equals("slot_retriggered")) {
            mSlot.setState(new StatePlaying(mSlot));
        } else if (operation.equals("set_paused")) {
            Log.w(TAG, "Pause message received while in retrigger scheduled state in slot "
                    + mSlot.getId());
        } else if (operation.equals("set_unscheduled")) {
            Log.d(TAG, "Unscheduled while retrigger is scheduled in slot " + mSlot.getId());

            // Cancelling the retrigger puts the slot back in whichever state matches its play
            // status.
            if (mPlaying) {
                mSlot.setState(new StatePlaying(mSlot));
            } else {
                mSlot.setState(new StateIdle(mSlot));
            }
        } else if (operation.equals("play_finished")) {
            Log.nD(TAG, "Playback finished in slot " + mSlot.getId());
            // The slot stays in this state but now reports inactive, so observers are told to read
            // the state again.
            mPlaying = false;
            mSlot.notifyObservers(ILoopSlot.Observer.ACTION_STATE_CHANGED);
        } else if (operation.equals("set_scheduled")) {
            Log.w(TAG, "Ignored playback scheduled while in retrigger scheduled in slot "
                    + mSlot.getId());
        }

        super.onMessageReceived(msg);
    }

    @Override
    public boolean isActive() {
        return mPlaying;
    }

    @Override
    public boolean stop(StopMode mode) {
        // Stopping is handed to the slot in any mode, and this always reports success.
        mSlot.onStop(mode);
        return true;
    }
}
