/*
 * A slot state for an imported loop whose audio is not in memory. `loadToMemory` switches to the
 * loading state and then sends the load command. An `unloaded_from_mem` message is acted on only
 * if its path matches the slot's current playback file.
 */
package com.sec.soloist.doc.instruments.looper.slot;

import com.sec.soloist.doc.iface.ILoopSlot.State;
import com.sec.soloist.doc.port.Log;

public class StateUnloaded extends StateImported {
    private static final String TAG = "sc:j:" + StateUnloaded.class.getSimpleName();

    protected StateUnloaded(LoopSlot slot) {
        super(slot);
    }

    @Override
    public State getState() {
        return State.UNLOADED;
    }

    @Override
    public boolean loadToMemory() {
        // The state changes before the command goes out, so any reply is handled by the loading
        // state.
        mSlot.setState(new StateLoadingToMemory(mSlot));
        mSlot.sendLoadToMemoryCmd();
        return true;
    }

    @Override
    public void onMessageReceived(String msg) {
        String[] words = msg.split(" ", 5);
        if (words.length != 5) {
            Log.d(TAG, "Ignored bad message: " + msg);
            return;
        }

        final String operation = words[1];
        final String path = words[3];

        // Every other operation is ignored here and not passed on.
        if (operation.equals("unloaded_from_mem")) {
            // A notice about a different file is about older audio and must not change the slot.
            if (!path.equals(mSlot.getPlaybackWaveFile())) {
                Log.d(TAG, "Outdated unloaded notification for slot " + mSlot.getId()
                        + " file " + path + " different from " + mSlot.getPlaybackWaveFile());
                return;
            }

            mSlot.notifyMemoryUnloaded();
            Log.d(TAG, "Slot " + mSlot.getId() + " is now unloaded from memory");
        }
    }
}
