package com.sec.soloist.doc.instruments.sampler.slot;

import com.sec.soloist.doc.iface.IAudioSlot;
import com.sec.soloist.doc.iface.ISampleSlot$State;

/**
 * One state of a sample slot. SampleSlot forwards each call to its current state, and that state
 * may switch the slot to another state.
 */
interface ISlotState {

    void onMessageReceived(String message);

    void clear();

    void load(String filePath, IAudioSlot.OnLoadingResult result);

    ISampleSlot$State getState();

    boolean save(String fileName, IAudioSlot.OnResult result);

    void playOnce();

    /**
     * Stops "once" playback. Only works in state when "once" playback is in progress, otherwise it is a no-op.
     */
    void stopOncePlayback();

    boolean startRecording(float seconds, StateRecording.RecordingStatusListener listener);

    void stopRecording();

    boolean crop(long start, long end, IAudioSlot.OnResult result);

    void onExit();
}
