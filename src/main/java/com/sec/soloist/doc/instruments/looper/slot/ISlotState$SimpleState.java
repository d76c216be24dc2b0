package com.sec.soloist.doc.instruments.looper.slot;

import com.sec.soloist.doc.iface.IAudioSlot;
import com.sec.soloist.doc.iface.ILoopSlot;

/**
 * Default empty implementation of {@link ISlotState}. Implements just constructor and stubs
 * that fail for anything.
 */
public abstract class ISlotState$SimpleState implements ISlotState {
    /** Reference to the slot. All States should have the slot, but not all methods need it */
    protected final LoopSlot mSlot;

    /**
     * None of the stubs here use the slot; only subclasses read it.
     */
    protected ISlotState$SimpleState(LoopSlot slot) {
        mSlot = slot;
    }

    @Override
    public void onMessageReceived(String event) {
        // Ignore message, some of next states will override it
    }

    /**
     * Does nothing here, and no clear command is sent to the core.
     */
    @Override
    public void clear() {
        // Clear is fine by default
    }

    @Override
    public void load(String filePath, int bpm, ILoopSlot.OnLoadingResult callback) {
        // Ignore load, some of next states will override it
    }

    /**
     * Each boolean stub returns false, which tells the caller the action is not allowed in this
     * state. The void stubs do nothing.
     */
    @Override
    public boolean save(String filePath, IAudioSlot.OnResult callback) {
        return false;
    }

    @Override
    public boolean play() {
        return false;
    }

    @Override
    public boolean resumePlayOnce() {
        return false;
    }

    @Override
    public boolean playOnce() {
        return false;
    }

    @Override
    public boolean stop(ILoopSlot.StopMode stopMode) {
        return false;
    }

    @Override
    public void stopRecording() {
        // Ignore
    }

    @Override
    public boolean scheduleRecording(float gainDb, StateRecording$RecordingStatusListener listener) {
        return false;
    }

    @Override
    public boolean stretch(int oldBpm, int newBpm, ILoopSlot.OnLoadingResult callback) {
        return false;
    }

    @Override
    public boolean unloadFromMemory() {
        return false;
    }

    @Override
    public boolean loadToMemory() {
        return false;
    }

    /**
     * Subclasses must override this to count as active. Otherwise the previous activity sent with
     * a state change is false.
     */
    @Override
    public boolean isActive() {
        // Inactive by default, some of next states will override it
        return false;
    }
}
