/*
 * Initial state given to a slot by LoopSlot.init; it only reports EMPTY and takes every other
 * behaviour from StateRecordable.
 */
package com.sec.soloist.doc.instruments.looper.slot;

import com.sec.soloist.doc.iface.ILoopSlot;

/**
 * Represents slot 'empty' state.
 */
public class StateEmpty extends StateRecordable {
    private static final String TAG = "sc:j:" + StateEmpty.class.getSimpleName();

    protected StateEmpty(LoopSlot slot) {
        super(slot);
    }

    @Override
    public ILoopSlot.State getState() {
        return ILoopSlot.State.EMPTY;
    }

}
