/*
 * State for paused playback. Engine replies first pass through the inherited handler; then
 * "set_playing" moves to playing and "set_stopped" moves to idle. Resume and play forward to the
 * slot and report success. Stop accepts any mode except pause, which returns false.
 */
package com.sec.soloist.doc.instruments.looper.slot;

import com.sec.soloist.doc.iface.ILoopSlot;
import com.sec.soloist.doc.port.Log;

public class StatePaused extends StateInUse {

	private static final String TAG = "sc:j:" + StatePaused.class.getSimpleName();

	protected StatePaused(final LoopSlot parent) {
		super(parent);
	}

	@Override
	public void onMessageReceived(final String message) {
		super.onMessageReceived(message);
		// Split without a limit: only the second space-separated field, the command, is read.
		final String tokens[] = message.split(" ");
		final String cmd = tokens[1];
		if (cmd.equals("set_playing")) {
			mSlot.setState(new StatePlaying(mSlot));
		} else if (cmd.equals("set_stopped")) {
			mSlot.setState(new StateIdle(mSlot));
		} else if (cmd.equals("set_paused")) {
			Log.w(TAG, "Pause message received while in pause state");
		}
	}

	@Override
	public boolean resumePlayOnce() {
		mSlot.onResume();
		return true;
	}

	@Override
	public boolean play() {
		mSlot.onPlay();
		return true;
	}

	@Override
	public boolean stop(final ILoopSlot.StopMode mode) {
		boolean opOk = false;
		if (mode != ILoopSlot.StopMode.PAUSE) {
			mSlot.onStop(mode);
			opOk = true;
		}
		return opOk;
	}

	@Override
	public ILoopSlot.State getState() {
		return ILoopSlot.State.PAUSED;
	}
}
