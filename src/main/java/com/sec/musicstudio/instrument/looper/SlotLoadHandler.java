package com.sec.musicstudio.instrument.looper;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sec.soloist.doc.iface.ILoopSlot;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Handles slot memory load and unload requests for the looper activity. It holds the activity only
 * weakly, so queued messages do not keep a finished activity alive.
 */
class SlotLoadHandler extends Handler {

	private WeakReference activityRef;

	public SlotLoadHandler(LooperActivity activity) {
		activityRef = new WeakReference<LooperActivity>(activity);
	}
	@Override
	public void dispatchMessage(Message msg) {
		// Normal dispatch runs first. The switch below then acts on the same message, and does
		// nothing once the activity has been collected.
		super.dispatchMessage(msg);
		LooperActivity activity = (LooperActivity) activityRef.get();
		if (activity == null) {
			return;
		}
		switch (msg.what) {
			case 0: // load every imported slot
				// pendingLoads counts only the slots whose loadIntoMemory call returned true in
				// this pass.
				activity.pendingLoads = 0;
				// While an unload is running, nothing is loaded here. The request is only recorded
				// in notifyAfterUnload.
				if (activity.unloadPending) {
					Log.d(LooperActivity.TAG, "LOAD_INTO_MEMORY delay, because unload in progress");
					activity.notifyAfterUnload = true;
					break;
				}
				activity.reloadPending = true;
				for (final ILoopSlot slot : (List<ILoopSlot>) activity.looper.getLoopSlots()) {
					if (!slot.isImported()) {
						Log.d(LooperActivity.TAG, "Not imported slot: " + slot);
						continue;
					}

					if (!slot.isLoadedToMemory()) {
						Log.d(LooperActivity.TAG, String.format("slot %d is need to load into memory", slot.getId()));
						if (!slot.loadIntoMemory()) {
							Log.e(LooperActivity.TAG, "Slot can't be loaded: " + slot);
						} else {
							activity.pendingLoads++;
						}
					}
				}
				Log.d(LooperActivity.TAG, "LOAD_INTO_MEMORY in progress = " + activity.pendingLoads);
				// When no slot needed loading, loading is finished right away.
				if (activity.allSlotsLoaded()) {
					Log.d(LooperActivity.TAG, "no need to load into memory, just finished");
					activity.finishLoading();
				}
				break;
			case 1: // load a single slot, its index is in msg.obj
				// For this message, msg.obj must be an Integer slot index.
				final int slotId = (Integer) msg.obj;
				final ILoopSlot curSlot = activity.looper.getLoopSlot(slotId);
				if (activity.unloadPending) {
					Log.d(LooperActivity.TAG, "LOAD_INTO_MEMORY_1_SLOT " + curSlot + " delay, because unload in progress");
					activity.notifyAfterUnload = true;
					break;
				}
				Log.d(LooperActivity.TAG, "LOAD_INTO_MEMORY_1_SLOT " + slotId);
				if (!curSlot.isLoadedToMemory()) {
					if (!curSlot.loadIntoMemory()) {
						Log.e(LooperActivity.TAG, "Slot can't be loaded: " + curSlot);
					} else {
						activity.pendingLoads++;
					}
				}
				if (activity.allSlotsLoaded()) {
					Log.d(LooperActivity.TAG, "all slots loaded");
					activity.finishLoading();
				}
				break;
			case 2: // unload every loaded slot
				// Load requests handled while this flag is set are deferred through notifyAfterUnload.
				// The flag stays set while any unload started below is still completing.
				activity.unloadPending = true;
				activity.pendingUnloads = 0;
				for (final ILoopSlot slot : (List<ILoopSlot>) activity.looper.getLoopSlots()) {
					if (slot.isLoadedToMemory()) {
						Log.d(LooperActivity.TAG, String.format("slot %d is need to unload from memory", slot.getId()));
						if (slot.unloadFromMemory()) {
							activity.pendingUnloads++;
						} else {
							Log.d(LooperActivity.TAG, "Slot can't be unloaded: " + slot);
						}
					}
				}
				Log.d(LooperActivity.TAG, "UNLOAD_FROM_MEMORY : " + activity.pendingUnloads);
				activity.unloadPending = activity.pendingUnloads > 0;
				break;
		}
	}
}
