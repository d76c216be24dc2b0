/*
 * Base for states whose audio is loaded into engine memory. Loading a new file, stretching and
 * scheduling a recording each first unload from memory, which switches to the unloaded state. Only
 * then does the inherited operation run, and it replaces the state again.
 */
package com.sec.soloist.doc.instruments.looper.slot;

import com.sec.soloist.doc.iface.ILoopSlot;

public abstract class StateLoaded extends StateImported {

	protected StateLoaded(final LoopSlot parent) {
		super(parent);
	}

	@Override
	public void load(final String filePath, final int beatsPerMinute, final ILoopSlot.OnLoadingResult onLoadedListener) {
		unloadFromMemory();
		super.load(filePath, beatsPerMinute, onLoadedListener);
	}

	@Override
	public boolean stretch(final int targetBpm, final int sourceBpm, final ILoopSlot.OnLoadingResult onProcessedListener) {
		unloadFromMemory();
		return super.stretch(targetBpm, sourceBpm, onProcessedListener);
	}

	@Override
	public boolean unloadFromMemory() {
		// The state changes before the unload command is sent; the result is always true.
		mSlot.setState(new StateUnloaded(mSlot));
		mSlot.sendUnloadFromMemoryCmd();
		return true;
	}

	@Override
	public boolean scheduleRecording(final float beats, final StateRecording$RecordingStatusListener recListener) {
		unloadFromMemory();
		return super.scheduleRecording(beats, recListener);
	}
}
