/*
 * State for a slot whose playback is running. Engine replies move it to idle on stop or finish, to
 * paused, to retrigger-scheduled, or to playback-scheduled. A retrigger that fired keeps the state
 * and only notifies observers. Calling play again depends on the slot mode: normal mode stops and
 * replays, the two retrigger modes retrigger in place, and any other mode returns false.
 */
package com.sec.soloist.doc.instruments.looper.slot;

import com.sec.soloist.doc.iface.ILoopSlot;
import com.sec.soloist.doc.port.Log;

public class StatePlaying extends StateInUse {

	public static final String TAG = StatePlaying.class.getSimpleName();

	protected StatePlaying(final LoopSlot parent) {
		super(parent);
	}

	@Override
	public ILoopSlot.State getState() {
		return ILoopSlot.State.PLAYING;
	}

	@Override
	public void onMessageReceived(final String message) {

		final String tokens[] = message.split(" ");
		final String cmd = tokens[1];
		if (cmd.equals("set_stopped")) {
			mSlot.setState(new StateIdle(mSlot));
		} else if (cmd.equals("set_paused")) {
			mSlot.setState(new StatePaused(mSlot));
		} else if (cmd.equals("slot_retrigger_sched")) {
			mSlot.setState(new StateRetriggerScheduled(mSlot));
		} else if (cmd.equals("set_scheduled")) {
			Log.w(TAG, "Scheduled playback for playing slot " + mSlot.getId());
			mSlot.setState(new StatePlaybackScheduled(mSlot));
		} else if (cmd.equals("slot_retriggered")) {
		    // The state is unchanged, but observers get a state-changed action for the retrigger.
		    mSlot.notifyObservers(ILoopSlot.Observer.ACTION_STATE_CHANGED);
		} else if (cmd.equals("play_finished")) {
			Log.w(TAG, "Got playback finished for playing slot " + mSlot.getId());
			mSlot.setState(new StateIdle(mSlot));
		} else if (cmd.equals("set_unscheduled")) {
			Log.nD(TAG, "Got playback unscheduled for playing slot " + mSlot.getId());
		}
	}

	@Override
	public boolean play() {
		switch (mSlot.getMode()) {
			case ILoopSlot.MODE_NORMAL: {
				// Normal mode restarts playback by a normal stop followed by a new play.
				mSlot.onStop(ILoopSlot.StopMode.NORMAL);
				mSlot.onPlay();
				break;
			}
			case ILoopSlot.MODE_RETRIGGER:
			case ILoopSlot.MODE_RETRIGGER_OVERLAPPED: {
				mSlot.onRetrigger();
				break;
			}
			default:
				return false;
		}
		return true;
	}

	@Override
	public boolean isActive() {
		return true;
	}

	@Override
	public boolean stop(final ILoopSlot.StopMode mode) {
		// Any stop mode is forwarded to the slot and reported as success.
		mSlot.onStop(mode);
		return true;
	}

	@Override
	public void clear() {
		Log.d(TAG, "Clearing!");
		// Forces a stop first so playback is halted before the inherited clear sends the clear
		// command and empties the slot.
		stop(ILoopSlot.StopMode.FORCED);
		super.clear();
	}
}
