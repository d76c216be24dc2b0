package com.sec.soloist.doc.instruments.looper.slot;

import com.sec.soloist.doc.iface.ILoopSlot;

/**
 * Represents the slot state when it is disabled. Activating the slot again brings it back
 * to the previous state.
 */
public class ISlotState$DisabledState extends ISlotState$SimpleState {
    /**
     * Held so that LoopSlot.setActive(true) can put this exact state instance back.
     */
    private final ISlotState mPreviousState;

    /**
     * Constructs new instance of {@link ISlotState$DisabledState} using already known previous state,
     * so that it can get to it when enables again.
     *
     * @param previousState The state slot was in before getting disabled.
     */
    protected ISlotState$DisabledState(LoopSlot slot, ISlotState previousState) {
        super(slot);
        this.mPreviousState = previousState;
    }

    /**
     * All other methods use the SimpleState stubs, so a disabled slot refuses play, save,
     * recording and the rest.
     */
    @Override
    public ILoopSlot.State getState() {
        return ILoopSlot.State.DISABLED;
    }

    public ISlotState getPreviousState() {
        return mPreviousState;
    }
}
