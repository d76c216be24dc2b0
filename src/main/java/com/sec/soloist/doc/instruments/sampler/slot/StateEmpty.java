/*
 * State reporting EMPTY, from which recording or loading can start through the inherited idle
 * behaviour; SampleSlot.init starts each slot in it.
 */
package com.sec.soloist.doc.instruments.sampler.slot;

import com.sec.soloist.doc.iface.ISampleSlot$State;

public class StateEmpty extends StateAbsIdle {

    private static final String TAG = "sc:j:" + StateEmpty.class.getSimpleName();

    protected StateEmpty() {
    }

    @Override
    public void init(SampleSlot slot) {
        super.init(slot);
    }

    public ISampleSlot$State getState() {
        return ISampleSlot$State.EMPTY;
    }
}
