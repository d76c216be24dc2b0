/*
 * Models one looper slot whose behaviour depends on a swappable ISlotState. The playback, loading,
 * saving, stretching and recording operations take the slot lock and delegate to the current
 * state. The state then calls back into the package-private send*Cmd methods, setState and the on*
 * playback hooks. Commands to the native core are built as Looper SlotCommand messages carrying
 * this slot's id and handed to the MessageSender. Core events arrive through onMessageReceived and
 * are also passed to the state. Observers, playback-progress listeners and recording-tick
 * listeners live in copy-on-write lists and are notified by the helper methods at the end.
 */
package com.sec.soloist.doc.instruments.looper.slot;

import android.util.Pair;

import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.iface.IAudioSlot;
import com.sec.soloist.doc.iface.ILoopSlot;
import com.sec.soloist.doc.instruments.AbstractAudioSlot;
import com.sec.soloist.doc.instruments.looper.MessageSender;
import com.sec.soloist.doc.port.Log;
import com.sec.soloist.driver.Message$Looper$SlotCommand;
import com.sec.soloist.driver.Message$Looper$SlotCommand$Cmd;
import com.sec.soloist.driver.Message$Looper$SlotCommand$ImportFile;
import com.sec.soloist.driver.Message$Looper$SlotCommand$StartRecording;
import com.sec.soloist.driver.Message$Looper$SlotCommand$Stretch;
import com.sec.soloist.driver.Message$Looper$SlotCommand$Stretch$Builder;
import com.sec.soloist.driver.Message$SaveAs;
import com.sec.soloist.driver.Message$SaveAs$Builder;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Implementation of {@link ILoopSlot}.
 */
public class LoopSlot extends AbstractAudioSlot implements ILoopSlot, Serializable {
    private static final String TAG = "sc:j:" + LoopSlot.class.getSimpleName();

    private static final long serialVersionUID = 1L;

    static private final int DEFAULT_MODE = 0;
    private static final ILoopSlot.SyncMode DEFAULT_SYNC_MODE = ILoopSlot.SyncMode.SYNC_4_BEAT;
    private static final float DEFAULT_VOLUME = 0f;
    private static final String DEFAULT_NAME = "Empty";
    /**
     * Passed as the BPM when load is called without one; the value reaches the state unchanged.
     */
    private static final int UNKNOWN_BPM = -1;

    /** Current state */
    private transient ISlotState mState;

    /**
     * Raw list of ILoopSlot.Observer; the notify methods cast it while iterating. Being transient,
     * it and the other listener lists exist only after init has run.
     */
    private transient List mObservers;

    private transient List mPlaybackProgressListeners;

    private transient List mRecordingTickListeners;

    /**
     * Unlike the transient fields these four are serialized, but init, run by the constructor and
     * by onLoad, overwrites all of them with the defaults and resends them to the core.
     */
    private int mMode;
    private ILoopSlot.SyncMode mSyncMode;
    private String mName;
    /** Volume in dB; setVolume maps 0..100 to -42..6 dB */
    private float mVolumeDb;

    /** Playback progress */
    private transient long mPlaybackProgress;

    private final MessageSender mMessageSender;

    /**
     * States raise playback requests through onPlay, onStop and the other on* methods, which
     * forward here without changing the state themselves.
     */
    private final LoopSlot$PlaybackListener mPlaybackListener;

    /**
     * Creates empty slot (with init call)
     */
    public LoopSlot(String name, int id, MessageSender messageSender, LoopSlot$PlaybackListener playbackListener) {
        // The name goes only to the superclass; init then sets mName, which getName returns, to
        // "Empty".
        super(id, name);

        // Both fields are assigned before init because init sends the default sync mode, mode and
        // volume through mMessageSender and would throw NullPointerException on a null sender.
        mMessageSender = messageSender;
        mPlaybackListener = playbackListener;

        init();
    }

    /**
     * Rebuilds all transient state: a fresh StateEmpty and empty listener lists, then the
     * serialized settings reset to defaults and pushed to the core. Any state, listeners or
     * settings held before a later call are discarded.
     */
    private void init() {
        mState = new StateEmpty(this);
        mObservers = new CopyOnWriteArrayList();
        mPlaybackProgressListeners = new CopyOnWriteArrayList();
        mRecordingTickListeners = new CopyOnWriteArrayList();
        cleanup();

        mName = DEFAULT_NAME;
        mSyncMode = DEFAULT_SYNC_MODE;
        mMode = DEFAULT_MODE;
        mVolumeDb = DEFAULT_VOLUME;

        // Each default is sent unconditionally so the core matches the Java side after init,
        // whereas setMode and setSyncMode send only on change.
        sendSetSyncModeCmd(mSyncMode);
        sendSetModeCmd(mMode);
        sendVolumeCmd(mVolumeDb);
    }

    @Override
    public boolean addRecordingTickListener(ILoopSlot.RecordingTickListener listener) {
        // Duplicates are rejected: registering the same listener twice returns false, and it is
        // still called once per tick.
        if (!mRecordingTickListeners.contains(listener)) {
            mRecordingTickListeners.add(listener);
            return true;
        }

        return false;
    }

    @Override
    public boolean removeRecordingTickListener(ILoopSlot.RecordingTickListener listener) {
        return mRecordingTickListeners.remove(listener);
    }

    /**
     * Fans the elapsed recording time out to every tick listener. The copy-on-write list is
     * iterated as a snapshot, so a listener removed during the loop may still get this tick.
     */
    void tick(int elapsedTime) {
        for (Object listener : mRecordingTickListeners) {
            ((ILoopSlot.RecordingTickListener) listener).onRecordingTick(this, elapsedTime);
        }
    }

    @Override
    public boolean addPlaybackProgressListener(ILoopSlot.PlaybackProgressListener listener) {
        if (!mPlaybackProgressListeners.contains(listener)) {
            mPlaybackProgressListeners.add(listener);
            return true;
        }

        return false;
    }

    @Override
    public boolean removePlaybackProgressListener(ILoopSlot.PlaybackProgressListener listener) {
        return mPlaybackProgressListeners.remove(listener);
    }

    @Override
    public void setMode(int mode) {
        // Only a real change is sent and reported; setting the current mode again does nothing.
        if (mMode != mode) {
            mMode = mode;

            Log.d(TAG, "Setting mode: " + mode);

            sendSetModeCmd(mMode);

            notifyObservers(ILoopSlot.Observer.ACTION_MODE_CHANGED);
        }
    }

    @Override
    public void setSyncMode(ILoopSlot.SyncMode mode) {
        // Compares enum constants by identity; an unchanged sync mode sends nothing and notifies
        // no one.
        if (mSyncMode != mode) {
            mSyncMode = mode;

            sendSetSyncModeCmd(mSyncMode);

            notifyObservers(ILoopSlot.Observer.ACTION_SYNC_MODE_CHANGED);
        }
    }

    @Override
    public int getMode() {
        return mMode;
    }

    @Override
    public ILoopSlot.SyncMode getSyncMode() {
        return mSyncMode;
    }

    @Override
    public synchronized boolean play() {
        // The current state decides every play request. For example, StateIdle forwards it to the
        // playback listener and returns true, while a disabled slot returns false.
        return mState.play();
    }

    @Override
    public synchronized boolean resumePlayOnce() {
        return mState.resumePlayOnce();
    }

    @Override
    public synchronized boolean pause() {
        // A pause is a stop with ILoopSlot.StopMode.PAUSE.
        return stop(ILoopSlot.StopMode.PAUSE);
    }

    @Override
    public synchronized boolean playOnce() {
        return mState.playOnce();
    }

    @Override
    public synchronized boolean isActive() {
        return mState.isActive();
    }

    @Override
    public synchronized boolean stop() {
        // The no-argument stop is a NORMAL stop.
        return mState.stop(ILoopSlot.StopMode.NORMAL);
    }

    @Override
    public synchronized boolean stop(ILoopSlot.StopMode stopMode) {
        return mState.stop(stopMode);
    }

    @Override
    public synchronized void load(String filePath, ILoopSlot.OnLoadingResult callback) {
        // Delegates with UNKNOWN_BPM (-1) as the recording BPM.
        load(filePath, UNKNOWN_BPM, callback);
    }

    @Override
    public synchronized void load(String filePath, int recordingBpm, ILoopSlot.OnLoadingResult callback) {
        mState.load(filePath, recordingBpm, callback);
    }

    @Override
    public synchronized boolean loadIntoMemory() {
        return mState.loadToMemory();
    }

    @Override
    public synchronized boolean unloadFromMemory() {
        return mState.unloadFromMemory();
    }

    @Override
    public boolean isLoadedToMemory() {
        // Uses a type test rather than getState, so any StateLoaded subclass such as StateIdle
        // counts as loaded. A disabled slot does not count, because its wrapper is not a
        // StateLoaded. Reads mState without the slot lock.
        return mState instanceof StateLoaded;
    }

    @Override
    public boolean isImported() {
        return mState instanceof StateImported;
    }

    @Override
    public synchronized boolean save(String filePath, IAudioSlot.OnResult callback) {
        return mState.save(filePath, callback);
    }

    @Override
    public synchronized String getName() {
        return mName;
    }

    @Override
    public synchronized void setName(String newName) {
        // The comparison runs before the extension is stripped, so setName("take1.wav") on a slot
        // named "take1" still reassigns and notifies ACTION_NAME_CHANGED.
        if (!mName.equals(newName)) {
            if (newName.contains(".wav")) {
                // Cuts at the last dot anywhere in the name: "beat.wav" becomes "beat", and
                // "a.wav.bak" becomes "a.wav".
                newName = newName.substring(0, newName.lastIndexOf("."));
            }

            mName = newName;
            notifyObservers(ILoopSlot.Observer.ACTION_NAME_CHANGED);
        }
    }

    @Override
    public void setVolume(int volume) {
        // The mapping is linear at 0.48 dB per step, so 25 gives 25/100*48-42 = -30 dB. Input is
        // not clamped: 150 gives +30 dB and -10 gives -46.8 dB.
        Log.d(TAG, "SetVolume: " + volume);
        // Maps 0% to -42dB, 100% to +6dB, middle to -18dB
        mVolumeDb = volume / 100f * (6 - (-42)) + (-42);
        sendVolumeCmd(mVolumeDb);
    }

    /**
     * @param volumeDb Volume in decibels
     */
    @Override
    public void setVolumeDb(float volumeDb) {
        Log.d(TAG, "SetVolumeDb: " + volumeDb);
        // Stored as given with no range check and always sent, even when unchanged; neither volume
        // setter notifies observers.
        mVolumeDb = volumeDb;
        sendVolumeCmd(mVolumeDb);
    }

    @Override
    public float getVolumeDb() {
        return mVolumeDb;
    }

    @Override
    public synchronized boolean stretch(int recordingBpm, int desiredBpm, ILoopSlot.OnLoadingResult callback) {
        // Delegates to the state; the ISlotState$SimpleState default returns false.
        return mState.stretch(recordingBpm, desiredBpm, callback);
    }

    /**
     * Re-runs init, which replaces the state with StateEmpty and empties every listener list, so
     * observers must register again after this call.
     */
    public void onLoad() {
        init();
    }

    @Override
    public synchronized void clear() {
        mState.clear();
    }

    @Override
    public synchronized ILoopSlot.State getState() {
        return mState.getState();
    }

    @Override
    public boolean addObserver(ILoopSlot.Observer o) {
        if (!mObservers.contains(o)) {
            mObservers.add(o);
            return true;
        }
        return false;
    }

    @Override
    public boolean removeObserver(ILoopSlot.Observer o) {
        return mObservers.remove(o);
    }

    /** Returns current state instance */
    ISlotState getStateInstance() {
        return mState;
    }

    /** Receives new state. Notifies observers if the state has been changed. */
    void setState(ISlotState nextState) {
        // Transitions are detected by the reported ILoopSlot.State, not by instance. A nextState
        // whose getState equals the current one is discarded and the old instance stays, so
        // swapping in a fresh object of the same kind has no effect.
        final ILoopSlot.State oldState = mState.getState();
        final ILoopSlot.State newState = nextState.getState();
        if (oldState != newState) {
            // Captured before the swap, because afterwards mState would answer for the new state.
            final boolean isActive = mState.isActive();
            mState = nextState;
            Log.nD(TAG, "Slot " + getId() + ": Changing state: " + oldState + " -> " + newState);

            // Sent with the previous state and activity
            notifyObservers(ILoopSlot.Observer.ACTION_STATE_CHANGED, new Pair<>(oldState, isActive));
        }
    }

    synchronized public boolean scheduleRecording(float gainDb, StateRecording$RecordingStatusListener listener) {
        return mState.scheduleRecording(gainDb, listener);
    }

    synchronized public void stopRecording() {
        mState.stopRecording();
    }

    /**
     * Activates/deactivates the slot. A deactivated slot keeps its previous state and
     * returns to it when activated again.
     *
     * @param active Set true to enable, false to disable the slot.
     */
    synchronized public void setActive(boolean active) {
        // Assigns mState directly instead of through setState, so observers hear nothing of
        // enabling or disabling, while getState reports DISABLED in between.
        final ISlotState currentState = mState;
        // The DISABLED checks make both directions idempotent: disabling twice does not wrap the
        // wrapper, and activating an enabled slot does nothing. The cast assumes that any state
        // reporting DISABLED is an ISlotState$DisabledState.
        if (active && currentState.getState() == ILoopSlot.State.DISABLED) {
            Log.d(TAG, "Activating slot " + getId());
            mState = ((ISlotState$DisabledState) currentState).getPreviousState();
        } else if (!active && currentState.getState() != ILoopSlot.State.DISABLED) {
            Log.d(TAG, "Deactivating slot " + getId());
            // While wrapped, every operation falls to the ISlotState$SimpleState stubs. Play,
            // stop, save and the rest return false, load and core messages are ignored, and
            // reactivation restores the exact previous instance.
            mState = new ISlotState$DisabledState(this, currentState);
        }
    }

    /**
     * Updates the playback progress and notifies listeners when it changes.
     * @param playback Playback progress
     */
    public void setPlaybackProgress(long playback) {
        // Only changes are broadcast; the field starts at 0, so a first report of 0 notifies
        // nobody.
        if (mPlaybackProgress != playback) {
            mPlaybackProgress = playback;

            notifyOnPlaybackProgress(playback);
        }
    }

    @Override
    public long getPlaybackProgress() {
        return mPlaybackProgress;
    }

    void startRecording(float gainDb, String filePath) {
        sendStartRecordingCmd(gainDb, filePath);
    }

    void startImport(String srcFile, String dstFile, int bpm) {
        // The name is the text after the last File.separator. For example,
        // "/sdcard/loops/beat.wav" gives "beat.wav", which setName trims to "beat"; a path with no
        // separator is used whole.
        Log.nD(TAG, "Starting file import, source: " + srcFile + ", destination: " + dstFile + ", bpm: " + bpm);

        // Assign name from source file and send import command to the core
        setName(srcFile.substring(srcFile.lastIndexOf(File.separator) + 1));
        sendImportFileCmd(srcFile, dstFile, bpm);
    }

    // --- SendCommands

    void sendClearCmd() {
        // Commands without a payload carry only the slot id and the Cmd code.
        Message$Looper$SlotCommand cmd = Message$Looper$SlotCommand
                .newBuilder()
                .setSlotId(getId())
                .setCmd(Message$Looper$SlotCommand$Cmd.CLEAR)
                .build();
        mMessageSender.sendSlotCommand(cmd);
    }

    /**
     * Calls listener when slot should start playback
     */
    void onPlay() {
        // These on* hooks only forward to the playback listener. In StateIdle the state changes
        // later, when the core reports back through onMessageReceived.
        mPlaybackListener.onPlay(this);
    }

    void onResume() {
        mPlaybackListener.onResume(this);
    }
    /**
     * Calls listener when slot should stop playback
     */
    void onStop(ILoopSlot.StopMode stopMode) {
        mPlaybackListener.onStop(this, stopMode);
    }

    void onPlayOnce() {
        mPlaybackListener.onPlayOnce(this);
    }

    /**
     * Calls listener when slot should reset and retrigger
     */
    void onRetrigger() {
        mPlaybackListener.onRetrigger(this);
    }

    void sendStartRecordingCmd(float gainDb, String filePath) {
        Message$Looper$SlotCommand cmd = Message$Looper$SlotCommand
                .newBuilder()
                .setSlotId(getId())
                .setCmd(Message$Looper$SlotCommand$Cmd.START_RECORDING)
                .setStartRecording(Message$Looper$SlotCommand$StartRecording
                        .newBuilder()
                        .setFilePath(filePath)
                        .setGainDb(gainDb))
                .build();
        mMessageSender.sendSlotCommand(cmd);
    }

    void sendStopRecordingCmd() {
        Message$Looper$SlotCommand cmd = Message$Looper$SlotCommand
                .newBuilder()
                .setSlotId(getId())
                .setCmd(Message$Looper$SlotCommand$Cmd.STOP_RECORDING)
                .build();
        mMessageSender.sendSlotCommand(cmd);
    }

    void sendCancelImportCmd() {
        Message$Looper$SlotCommand cmd = Message$Looper$SlotCommand
                .newBuilder()
                .setSlotId(getId())
                .setCmd(Message$Looper$SlotCommand$Cmd.CANCEL_IMPORT)
                .build();
        mMessageSender.sendSlotCommand(cmd);
    }

    void sendCancelSaveCmd() {
        Message$Looper$SlotCommand cmd = Message$Looper$SlotCommand
                .newBuilder()
                .setSlotId(getId())
                .setCmd(Message$Looper$SlotCommand$Cmd.CANCEL_SAVE)
                .build();
        mMessageSender.sendSlotCommand(cmd);
    }

    /**
     * Saves slot file to specified path
     * @param filePath dest file path for saving
     * @return true if file is sent to core for writing, false if there's no file to save
     */
    boolean sendSaveFileCmd(String filePath) {
        // Only the destination is converted; the source is the superclass's playback file as it
        // stands.
        filePath = FileUtils.convertPath(filePath);
        final String playbackFile = getPlaybackWaveFile();
        // With no playback file, nothing is sent and false is returned to the calling state.
        if (playbackFile != null) {
            // Preparing SaveAs message
            Message$SaveAs$Builder builder = Message$SaveAs.newBuilder();
            builder.setDst(filePath).setSrc(playbackFile);

            // Wrapping into Looper
            Message$Looper$SlotCommand cmd = Message$Looper$SlotCommand
                    .newBuilder()
                    .setSlotId(getId())
                    .setCmd(Message$Looper$SlotCommand$Cmd.SAVE_AS)
                    .setSaveAs(builder)
                    .build();

            mMessageSender.sendSlotCommand(cmd);

            return true;
        }

        return false;
    }

    void sendSetModeCmd(int mode) {
        Log.d(TAG, "SetMode: " + mode);
        Message$Looper$SlotCommand cmd = Message$Looper$SlotCommand
                .newBuilder()
                .setCmd(Message$Looper$SlotCommand$Cmd.PLAYBACK_MODE)
                .setPlaybackMode(mode)
                .setSlotId(getId())
                .build();
        mMessageSender.sendSlotCommand(cmd);
    }

    void sendSetSyncModeCmd(ILoopSlot.SyncMode mode) {
        Log.d(TAG, "SetSyncMode: " + mode);
        // Sent as the enum ordinal, so reordering the ILoopSlot.SyncMode constants changes the
        // number the core receives.
        final int defsyncMode = mode.ordinal();
        Message$Looper$SlotCommand cmd = Message$Looper$SlotCommand
                .newBuilder()
                .setCmd(Message$Looper$SlotCommand$Cmd.SYNC_MODE)
                .setSlotId(getId())
                .setSyncMode(defsyncMode)
                .build();
        mMessageSender.sendSlotCommand(cmd);
    }

    void sendStretchCmd(String filePath, String fileToStore, int inTempo, int outTempo) {
        Log.d(TAG, "Sending stretch command, BPM: "+inTempo+" desiredBPM: "+outTempo);
        // The recording tempo goes in bpm and the target in desiredBpm; neither is validated here.
        final Message$Looper$SlotCommand$Stretch$Builder stretchCmd = Message$Looper$SlotCommand$Stretch.newBuilder()
                .setBpm(inTempo)
                .setSrcFile(filePath)
                .setDstFile(fileToStore)
                .setDesiredBpm(outTempo);

        final Message$Looper$SlotCommand cmd = Message$Looper$SlotCommand.newBuilder()
                .setCmd(Message$Looper$SlotCommand$Cmd.STRETCH)
                .setStretchParams(stretchCmd)
                .setSlotId(getId())
                .build();
        mMessageSender.sendSlotCommand(cmd);
    }

    void sendVolumeCmd(float volumeDb) {
        final Message$Looper$SlotCommand cmd = Message$Looper$SlotCommand.newBuilder()
                .setCmd(Message$Looper$SlotCommand$Cmd.VOLUME)
                .setVolumeLevel(volumeDb)
                .setSlotId(getId())
                .build();
        mMessageSender.sendSlotCommand(cmd);
    }

    void notifyOnPlaybackProgress(long progress) {
        for (ILoopSlot.PlaybackProgressListener listener : (List<ILoopSlot.PlaybackProgressListener>) mPlaybackProgressListeners) {
            listener.onPlaybackProgress(this, progress);
        }
    }

    void sendLoadToMemoryCmd() {
        Log.d(TAG, "Sending load to memory command");
        final Message$Looper$SlotCommand cmd = Message$Looper$SlotCommand.newBuilder()
                .setSlotId(getId())
                .setCmd(Message$Looper$SlotCommand$Cmd.LOAD_TO_MEM).build();
        mMessageSender.sendSlotCommand(cmd);
    }

    void sendUnloadFromMemoryCmd() {
        Log.d(TAG, "Sending unload from memory command");
        final Message$Looper$SlotCommand cmd = Message$Looper$SlotCommand.newBuilder()
                .setSlotId(getId())
                .setCmd(Message$Looper$SlotCommand$Cmd.UNLOAD_FROM_MEM).build();
        mMessageSender.sendSlotCommand(cmd);
    }

    private void sendImportFileCmd(String srcPath, String dstPath, int bpm) {
        // Both paths are converted here, unlike sendSaveFileCmd, which converts only the
        // destination.
        srcPath = FileUtils.convertPath(srcPath);
        dstPath = FileUtils.convertPath(dstPath);

        final Message$Looper$SlotCommand cmd = Message$Looper$SlotCommand.newBuilder()
                .setSlotId(getId())
                .setCmd(Message$Looper$SlotCommand$Cmd.IMPORT_FILE)
                .setImportFile(Message$Looper$SlotCommand$ImportFile
                        .newBuilder()
                        .setSrcPath(srcPath)
                        .setDstPath(dstPath)
                        .setBpm(bpm))
                .build();
        mMessageSender.sendSlotCommand(cmd);
    }

    @Override
    protected void onMessageReceived(String event) {
        // Not synchronized, unlike the command methods, so the state handles core events without
        // taking the slot lock; StateIdle, for example, parses the event and calls setState.
        mState.onMessageReceived(event);
    }

    @Override
    protected void onPlaybackFileChanged() {
        // Whatever the superclass does for the new playback file finishes before observers hear of
        // the length change.
        super.onPlaybackFileChanged();

        // Sent when the playback file changes
        notifyObservers(ILoopSlot.Observer.ACTION_LENGTH_CHANGED);
    }

    void notifyObservers(int event) {
        // Attaches the current state and activity. ACTION_STATE_CHANGED from setState sends the
        // previous ones instead.
        notifyObservers(event, new Pair<>(mState.getState(), mState.isActive()));
    }

    /**
     * Notifies observers about slot state, sync mode and etc
     */
    void notifyObservers(int event, Object data) {
        // Observers are called in registration order on the caller's thread; one removed during
        // the loop may still be called in this pass.
        for (ILoopSlot.Observer observer : (List<ILoopSlot.Observer>)mObservers) {
            observer.update(this, event, data);
        }
    }

    /**
     * Memory load and unload use dedicated Observer callbacks instead of update events.
     */
    void notifyMemoryLoaded() {
        for (ILoopSlot.Observer observer : (List<ILoopSlot.Observer>) mObservers) {
            observer.onMemoryLoaded(this);
        }
    }

    void notifyMemoryUnloaded() {
        for (ILoopSlot.Observer observer : (List<ILoopSlot.Observer>) mObservers) {
            observer.onMemoryUnloaded(this);
        }
    }

    @Override
    public String toString() {
        return "LoopSlot{" +
                "mMode=" + mMode +
                ", mSyncMode=" + mSyncMode +
                ", id=" + getId() +
                ", mVolumeDb=" + mVolumeDb +
                ", mName='" + mName + '\'' +
                ", mState=" + mState +
                '}';
    }
}
