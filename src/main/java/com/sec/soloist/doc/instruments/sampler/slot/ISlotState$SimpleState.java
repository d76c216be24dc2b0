/*
 * Base for slot states that supplies do-nothing defaults, with the boolean operations returning
 * false. Each concrete state overrides only what it supports. init must bind the owning SampleSlot
 * before use, and getState is left to subclasses.
 */
package com.sec.soloist.doc.instruments.sampler.slot;

import com.sec.soloist.doc.iface.IAudioSlot;

public abstract class ISlotState$SimpleState implements ISlotState {

    protected SampleSlot mSlot;

    protected ISlotState$SimpleState() {
    }

    public void init(SampleSlot slot) {
        this.mSlot = slot;
    }

    public void onMessageReceived(String message) {
    }

    public void clear() {
    }

    public void load(String filePath, IAudioSlot.OnLoadingResult result) {
    }

    public boolean save(String fileName, IAudioSlot.OnResult result) {
        return false;
    }

    public void playOnce() {
    }

    public void stopOncePlayback() {
    }

    @Override
    public boolean startRecording(float seconds, StateRecording.RecordingStatusListener listener) {
        return false;
    }

    @Override
    public void stopRecording() {
    }

    public boolean crop(long start, long end, IAudioSlot.OnResult result) {
        return false;
    }


    public void onExit() {
    }
}
