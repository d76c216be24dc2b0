/*
 * State for a slot whose playback the engine has queued but not started. Engine replies move it to
 * playing when playback starts or a retrigger fires, and to idle when playback is stopped or
 * unscheduled. Other known replies are only logged. Activity is not tracked live but fixed when
 * the state is created.
 */
package com.sec.soloist.doc.instruments.looper.slot;

import com.sec.soloist.doc.iface.ILoopSlot;
import com.sec.soloist.doc.port.Log;

public class StatePlaybackScheduled extends StateInUse {

	private static final String TAG =
			"sc:j:" + StatePlaybackScheduled.class.getSimpleName();

	protected boolean mPlaying;

	protected StatePlaybackScheduled(final LoopSlot parent) {
		super(parent);
		// Captured once from the slot's activity when this state is created. It stays unchanged
		// until the state is replaced.
		mPlaying = parent.isActive();
	}

	@Override
	public ILoopSlot.State getState() {
		return ILoopSlot.State.PLAYBACK_SCHEDULED;
	}

	@Override
	public void onMessageReceived(final String message) {
		final String tokens[] = message.split(" ");
		final String cmd = tokens[1];
		if (cmd.equals("set_stopped")) {
			mSlot.setState(new StateIdle(mSlot));
		} else if (cmd.equals("set_playing")) {
			mSlot.setState(new StatePlaying(mSlot));
		} else if (cmd.equals("set_unscheduled")) {
			mSlot.setState(new StateIdle(mSlot));
		} else if (cmd.equals("set_paused")) {
			Log.w(TAG, "Pause message received while in playback scheduled state in slot " + mSlot.getId());
		} else if (cmd.equals("slot_retriggered")) {
			Log.w(TAG, "Got retrigger while in playback scheduled state in slot " + mSlot.getId());
			mSlot.setState(new StatePlaying(mSlot));
		} else if (cmd.equals("play_finished")) {
			Log.w(TAG, "Playback finished while playback scheduled in slot " + mSlot.getId());
		} else if (cmd.equals("slot_retrigger_sched")) {
			Log.w(TAG, "Ignored retrigger scheduled while in playback scheduled in slot " + mSlot.getId());
		}
	}

	@Override
	public boolean isActive() {
		return mPlaying;
	}

	@Override
	public boolean stop(final ILoopSlot.StopMode mode) {
		// Any stop mode, including pause, is forwarded to the slot.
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
