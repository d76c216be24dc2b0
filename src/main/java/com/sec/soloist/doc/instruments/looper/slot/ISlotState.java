package com.sec.soloist.doc.instruments.looper.slot;

import com.sec.soloist.doc.iface.IAudioSlot;
import com.sec.soloist.doc.iface.ILoopSlot;

/**
 * Defines interface for the state of {@link LoopSlot}.
 * Methods of this interface may call methods of the context slot that send messages to
 * native core, methods like:
 * <ul>
 *     <li>{@link LoopSlot#sendClearCmd()}</li>
 *     <li>{@link LoopSlot#sendSaveFileCmd(String)}</li>
 *     <li>{@link LoopSlot#sendSetModeCmd(int)}</li>
 *     <li>{@link LoopSlot#sendSetSyncModeCmd}</li>
 *     <li>{@link LoopSlot#sendStopRecordingCmd()}</li>
 *     <li>{@link LoopSlot#sendStretchCmd(String, String, int, int)}</li>
 *     <li>{@link LoopSlot#sendVolumeCmd(float)}</li>
 * </ul>
 *
 * And call methods like:
 * <ul>
 *     <li>{@link LoopSlot#setState(ISlotState)}</li>
 *     <li>callbacks to notify listeners</li>
 * </ul>
 */
interface ISlotState {
    /** Gets current state from {@link ILoopSlot.State} enumeration. */
    ILoopSlot.State getState();

    /** Clears the slot. */
    void clear();

    /** Loads a file into the slot. */
    void load(String filePath, int bpm, ILoopSlot.OnLoadingResult callback);

    /** Saves the slot into specified file. */
    boolean save(String filePath, IAudioSlot.OnResult callback);

    /** Schedules the slot to start playing. */
    boolean play();

    /** Schedules the slot to start playing for one shot. */
    boolean playOnce();

    /** Resume playback after playOnce. */
    boolean resumePlayOnce();

    /**
     * Schedules the slot to stop playing.
     *
     * @param stopMode How the playback is stopped.
     */
    boolean stop(ILoopSlot.StopMode stopMode);

    /** Schedules the slot to start recording. */
    boolean scheduleRecording(float gainDb, StateRecording$RecordingStatusListener listener);

    /** Requests the recording to stop. */
    void stopRecording();

    /** Stretches the recording from one BPM to another. */
    boolean stretch(int inTempo, int outTempo, ILoopSlot.OnLoadingResult callback);

    /** Clears data loaded to memory. */
    boolean unloadFromMemory();

    /** Loads data to memory. */
    boolean loadToMemory();

    /**
     * Receives an event string from the native core for this slot. StateIdle splits it on spaces
     * and reads the second token as the event name, so states that parse it need at least two
     * tokens. A state reacts by calling LoopSlot.setState.
     */
    void onMessageReceived(String event);

    /** @return true if the slot is active */
    boolean isActive();
}
