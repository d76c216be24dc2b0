/*
 * Base for loaded states while the slot is in use; save always returns false and never calls the
 * listener.
 */
package com.sec.soloist.doc.instruments.looper.slot;

import com.sec.soloist.doc.iface.IAudioSlot;

public abstract class StateInUse extends StateLoaded {

	protected StateInUse(final LoopSlot parent) {
		super(parent);
	}

	@Override
	public boolean save(final String targetFile, final IAudioSlot.OnResult onSavedListener) {
		return false;
	}
}
