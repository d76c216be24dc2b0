/*
 * Models one sampler slot. It holds the sample's ADSR envelope, root note, crop bounds and
 * recorded gain levels, and turns each change into a SlotCommand sent through the MessageSender.
 * Load, save, record, crop and play are delegated to the current ISlotState object. That object in
 * turn calls the package-private send* methods and the set*State methods here to move the slot
 * between states. Driver messages arrive through the listener registered under the slot's message
 * key and are forwarded to the current state. Transient fields are rebuilt by init, which runs
 * from the constructor and again from onLoad.
 */
package com.sec.soloist.doc.instruments.sampler.slot;

import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.FrequencyCalculator;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.iface.IAudioSlot;
import com.sec.soloist.doc.iface.ISampleSlot;
import com.sec.soloist.doc.iface.ISampleSlot$Observer;
import com.sec.soloist.doc.iface.ISampleSlot$OnGainReceivedListener;
import com.sec.soloist.doc.iface.ISampleSlot$Parameter;
import com.sec.soloist.doc.iface.ISampleSlot$State;
import com.sec.soloist.doc.iface.ISampleSlot$StateListener;
import com.sec.soloist.doc.instruments.AbstractAudioSlot;
import com.sec.soloist.doc.instruments.sampler.MessageSender;
import com.sec.soloist.doc.port.Log;
import com.sec.soloist.driver.Message$Sampler$SlotCommand;
import com.sec.soloist.driver.Message$Sampler$SlotCommand$Adsr;
import com.sec.soloist.driver.Message$Sampler$SlotCommand$Builder;
import com.sec.soloist.driver.Message$Sampler$SlotCommand$Cmd;
import com.sec.soloist.driver.Message$Sampler$SlotCommand$Crop;
import com.sec.soloist.driver.Message$Sampler$SlotCommand$Crop$Builder;
import com.sec.soloist.driver.Message$Sampler$SlotCommand$ImportFile;
import com.sec.soloist.driver.Message$Sampler$SlotCommand$SetBasePitch;
import com.sec.soloist.driver.Message$Sampler$SlotCommand$StartRecording;
import com.sec.soloist.driver.Message$SaveAs;
import com.sec.soloist.driver.Message$SaveAs$Builder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SampleSlot extends AbstractAudioSlot implements ISampleSlot, Serializable {

    private static final String TAG = "sc:j:" + SampleSlot.class.getSimpleName();
    private static final long serialVersionUID = 1L;

    /**
     * MIDI note numbers: 60 is the root used until setRootNote changes it, and 0 to 127 bounds
     * what setRootNote accepts.
     */
    private static final int DEFAULT_ROOT_NOTE = 60;
    private static final int MIN_NOTE = 0;
    private static final int MAX_NOTE = 127;

    private int mRootNote = DEFAULT_ROOT_NOTE;
    private float mAttack = ISampleSlot$Parameter.ATTACK.getDefault();
    private float mDecay = ISampleSlot$Parameter.DECAY.getDefault();
    private float mSustain = ISampleSlot$Parameter.SUSTAIN.getDefault();
    private float mRelease = ISampleSlot$Parameter.RELEASE.getDefault();

    /**
     * Not transient, so it survives serialization; init creates a new synchronized list only when
     * none was restored.
     */
    private List mRecorderGains;
    /**
     * Crop bounds are changed only through setCropParams, which onOriginalFileChanged calls with 0
     * and the original file length.
     */
    private long mCropStart;
    private long mCropEnd;

    /**
     * These transient fields are null after deserialization, so onLoad must run init before the
     * slot is used; init recreates them and resets the state to StateEmpty.
     */
    private transient ISlotState mState;
    private transient List mStateListeners;
    private transient List mObservers;

    private transient List mGainCallbacks;
    private final MessageSender mMessageSender;

    /**
     * Builds the key that is passed to the base class and used for the driver listener
     * registration; for example, sampler 2, slot 5 gives "Sampler2Slot5".
     */
    private static String getSlotMessageKey(int samplerId, int slotId) {
        return "Sampler" + samplerId + "Slot" + slotId;
    }

    public SampleSlot(int slotId, int samplerId, ISampleSlot$StateListener stateListener, MessageSender sender) {
        super(slotId, getSlotMessageKey(samplerId, slotId));
        mMessageSender = sender;
        init(samplerId, stateListener);
    }

    /**
     * Restores all four envelope values to their parameter defaults and pushes them in one ADSR
     * command rather than four separate ones.
     */
    public void resetAdsr() {
        mAttack = ISampleSlot$Parameter.ATTACK.getDefault();
        mDecay = ISampleSlot$Parameter.DECAY.getDefault();
        mSustain = ISampleSlot$Parameter.SUSTAIN.getDefault();
        mRelease = ISampleSlot$Parameter.RELEASE.getDefault();
        sendAdsr();
    }

    /**
     * Order matters here. The collections must exist before addStateListener runs, and mState must
     * be set before load, because load dispatches to the current state. The first StateEmpty is
     * assigned directly rather than through setState, so no listener or observer hears about it.
     */
    private void init(int samplerId, ISampleSlot$StateListener stateListener) {
        Log.d(TAG, "init");

        mStateListeners = new ArrayList();
        mObservers = new ArrayList();
        mGainCallbacks = new ArrayList();

        addStateListener(stateListener);

        // Driver messages for this slot's key reach onMessageReceived, which hands them to
        // whatever state is current.
        SolDriver.getInst().registerMessageListener(SampleSlot.getSlotMessageKey(samplerId, getId()), getMessageListener());
        if (mRecorderGains == null) {
            mRecorderGains = Collections.synchronizedList(new ArrayList());
        }

        final StateEmpty state = new StateEmpty();
        state.init(this);

        synchronized (this) {
            mState = state;
        }

        final String playbackWaveFile = getPlaybackWaveFile();
        // A non-null playback file is re-imported through StateEmpty.load, which switches the slot
        // to the importing state; no callback is passed, so the outcome is not reported.
        if (playbackWaveFile != null) {
            load(playbackWaveFile, null);
        }

        // Pushed on every init, so the driver gets the current root note and envelope even when
        // they were restored by deserialization.
        sendSetRootNoteCmd(mRootNote);
        sendAdsr();
    }

    @Override
    public boolean addObserver(ISampleSlot$Observer observer) {
        // Duplicates are rejected: returns false when the observer is already registered and true
        // when it was added.
        boolean result = false;
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
            result = true;
        }
        return result;
    }

    @Override
    public boolean removeObserver(ISampleSlot$Observer observer) {
        boolean result = mObservers.remove(observer);
        return result;
    }

    public void addStateListener(ISampleSlot$StateListener listener) {
        // A listener that is already present is ignored without any signal, unlike addObserver,
        // which reports it through its return value.
        if (!mStateListeners.contains(listener)) {
            mStateListeners.add(listener);
        }
    }

    public boolean removeStateListener(ISampleSlot$StateListener listener) {
        boolean result = mStateListeners.remove(listener);
        return result;
    }

    @Override
    public void setAttack(float attack) {
        // If checkThrow throws for a bad value, mAttack keeps its old value and no command is
        // sent; the other three setters follow the same pattern.
        ISampleSlot$Parameter.ATTACK.checkThrow(attack);
        mAttack = attack;
        sendAttack();
    }

    @Override
    public void setDecay(float decay) {
        ISampleSlot$Parameter.DECAY.checkThrow(decay);
        mDecay = decay;
        sendDecay();
    }

    @Override
    public void setSustain(float sustain) {
        ISampleSlot$Parameter.SUSTAIN.checkThrow(sustain);
        mSustain = sustain;
        sendSustain();
    }

    @Override
    public void setRelease(float release) {
        ISampleSlot$Parameter.RELEASE.checkThrow(release);
        mRelease = release;
        sendRelease();
    }

    @Override
    public float getAttack() {
        return mAttack;
    }

    @Override
    public float getDecay() {
        return mDecay;
    }

    @Override
    public float getSustain() {
        return mSustain;
    }

    @Override
    public float getRelease() {
        return mRelease;
    }

    @Override
    public void setRootNote(int rootNote) {
        // Setting the current value is a no-op: nothing is sent and even the range check is
        // skipped. A new value outside 0 to 127, for example 128, throws IllegalArgumentException
        // before anything changes.
        if (mRootNote != rootNote) {
            if (rootNote < MIN_NOTE || rootNote > MAX_NOTE) {
                throw new IllegalArgumentException("Root note " + rootNote + "is not in allowed range. Allowed range: " + MIN_NOTE + " - " + MAX_NOTE);
            }
            Log.d(TAG, "Setting root note to " + rootNote);
            mRootNote = rootNote;
            sendSetRootNoteCmd(mRootNote);
        }
    }

    @Override
    public int getRootNote() {
        return mRootNote;
    }

    /**
     * Like the other operation methods, this is synchronized on the slot and forwards to the
     * current state, so the result depends on that state. States based on StateAbsIdle start an
     * import, while SimpleState's default does nothing.
     */
    public synchronized void load(String filePath, IAudioSlot.OnLoadingResult callback) {
        ISlotState state = getSlotState();
        if (state != null) {
            state.load(filePath, callback);
        }
    }

    public synchronized boolean save(String fileName, IAudioSlot.OnResult callback) {
        ISlotState state = getSlotState();
        return state != null ? state.save(fileName, callback) : false;
    }

    /**
     * Returns a copy, so callers can iterate without holding the synchronized list's lock and
     * cannot change the slot's stored gains.
     */
    public synchronized List getRecorderGains() {
        return new ArrayList(mRecorderGains);
    }

    /**
     * Called after deserialization to rebuild the transient fields; it re-registers the message
     * listener and re-sends root note and ADSR as init does.
     */
    public void onLoad(int samplerId, ISampleSlot$StateListener stateListener) {
        Log.d(TAG, "onLoad");
        init(samplerId, stateListener);
    }

    @Override
    public synchronized void clear() {
        ISlotState state = getSlotState();
        if (state != null) {
            state.clear();
        }
    }

    public synchronized ISampleSlot$State getState() {
        ISlotState state = getSlotState();
        // Null only when no state object has been set.
        return state != null ? state.getState() : null;
    }

    @Override
    public synchronized void playOnce() {
        ISlotState state = getSlotState();
        if (state != null) {
            state.playOnce();
        }
    }

    @Override
    public synchronized void stopOncePlayback() {
        ISlotState state = getSlotState();
        if (state != null) {
            state.stopOncePlayback();
        }
    }

    @Override
    public synchronized boolean crop(long start, long end, IAudioSlot.OnResult callback) {
        ISlotState state = getSlotState();
        return state != null ? state.crop(start, end, callback) : false;
    }

    public long getCropStart() {
        return mCropStart;
    }

    public long getCropEnd() {
        return mCropEnd;
    }

    /**
     * There is no duplicate check, so a listener added twice is called twice per gain, and each
     * remove call drops only one occurrence.
     */
    public boolean addOnGainReceivedListener(ISampleSlot$OnGainReceivedListener callback) {
        boolean result = mGainCallbacks.add(callback);
        return result;
    }

    public boolean removeOnGainReceivedListener(ISampleSlot$OnGainReceivedListener callback) {
        boolean result = mGainCallbacks.remove(callback);
        return result;
    }

    /**
     * Each set*State method creates a fresh state object bound to this slot and installs it
     * through setState; the state classes call these to move the slot on.
     */
    void setIdleState() {
        StateIdle state = new StateIdle();
        state.init(this);
        setState(state);
    }

    void setEmptyState() {
        StateEmpty state = new StateEmpty();
        state.init(this);
        setState(state);
    }

    void setProcessingState(String newFile, long start, long end, IAudioSlot.OnResult result) {
        StateProcessing state = new StateProcessing();
        state.init(this, newFile, start, end, result);
        setState(state);
    }

    void setImportingState(String newFile, IAudioSlot.OnLoadingResult callback) {
        StateImporting state = new StateImporting();
        state.init(this, newFile, callback);
        setState(state);
    }

    void setRecordingState(String newFile, StateRecording.RecordingStatusListener listener) {
        StateRecording state = new StateRecording();
        state.init(this, newFile, listener);
        setState(state);
    }

    void setSavingState(String currentFile, String newFile, IAudioSlot.OnResult callback) {
        StateSaving state = new StateSaving();
        state.init(this, currentFile, newFile, callback);
        setState(state);
    }

    /**
     * Relies on mState already being set by init. mState is replaced before the old state's onExit
     * runs. When the old and new objects report the same ISampleSlot$State value, for example Idle
     * to Idle, onExit is skipped and nobody is notified. Otherwise each state listener gets both
     * values and observers get ACTION_STATE_CHANGED with the previous state as data.
     */
    private synchronized void setState(ISlotState state) {
        final ISlotState oldState = mState;
        mState = state;
        final ISampleSlot$State prevState = oldState.getState();
        final ISampleSlot$State newState = state.getState();

        if (prevState != newState) {
            oldState.onExit();
            Log.nD(TAG, String.format("Changing state: %s -> %s", prevState, newState));
            Iterator iterator = mStateListeners.iterator();

            while (iterator.hasNext()) {
                ((ISampleSlot$StateListener) iterator.next()).onStateChanged(this, prevState, newState);
            }

            notifyObservers(ISampleSlot$Observer.ACTION_STATE_CHANGED, prevState);
        }
    }

    /**
     * SimpleState's default returns false, so recording starts only from states that override
     * this, such as those based on StateAbsIdle.
     */
    public synchronized boolean startRecording(float seconds, StateRecording.RecordingStatusListener listener) {
        ISlotState state = getSlotState();
        return state != null ? state.startRecording(seconds, listener) : false;
    }

    public synchronized void stopRecording() {
        ISlotState state = getSlotState();
        if (state != null) {
            state.stopRecording();
        }
    }

    /**
     * Every send* method builds a SlotCommand carrying this slot's id and hands it to
     * mMessageSender. None of them changes local fields, so callers must store a new value before
     * calling the matching send method.
     */
    void sendClearCmd() {

        Message$Sampler$SlotCommand cmd = Message$Sampler$SlotCommand.newBuilder()
                .setSlotId(getId())
                .setCmd(Message$Sampler$SlotCommand$Cmd.CLEAR)
                .build();

        mMessageSender.sendSlotCommand(cmd);
    }

    void sendStartRecordingCmd(float seconds, String path) {

        Message$Sampler$SlotCommand cmd = Message$Sampler$SlotCommand.newBuilder()
                .setSlotId(getId())
                .setCmd(Message$Sampler$SlotCommand$Cmd.START_RECORDING)
                .setStartRecording(Message$Sampler$SlotCommand$StartRecording.newBuilder()
                        .setFilePath(path)
                        .setGainDb(seconds))
                .build();

        mMessageSender.sendSlotCommand(cmd);
    }

    void sendStopRecordingCmd() {

        Message$Sampler$SlotCommand cmd = Message$Sampler$SlotCommand.newBuilder()
                .setSlotId(getId())
                .setCmd(Message$Sampler$SlotCommand$Cmd.STOP_RECORDING)
                .build();

        mMessageSender.sendSlotCommand(cmd);
    }

    void sendCancelImportCmd() {

        Message$Sampler$SlotCommand cmd = Message$Sampler$SlotCommand.newBuilder()
                .setSlotId(getId())
                .setCmd(Message$Sampler$SlotCommand$Cmd.CANCEL_IMPORT)
                .build();

        mMessageSender.sendSlotCommand(cmd);
    }

    void sendCancelSaveCmd() {

        Message$Sampler$SlotCommand cmd = Message$Sampler$SlotCommand.newBuilder()
                .setSlotId(getId())
                .setCmd(Message$Sampler$SlotCommand$Cmd.CANCEL_SAVE)
                .build();

        mMessageSender.sendSlotCommand(cmd);
    }

    /**
     * Only the attack field is set in this Adsr message. sendDecay, sendSustain and sendRelease
     * likewise set one field each, while sendAdsr sets all four.
     */
    void sendAttack() {

        final Message$Sampler$SlotCommand$Adsr adsr = Message$Sampler$SlotCommand$Adsr.newBuilder()
                .setAttack(mAttack)
                .build();

        final Message$Sampler$SlotCommand cmd = Message$Sampler$SlotCommand.newBuilder()
                .setSlotId(getId())
                .setCmd(Message$Sampler$SlotCommand$Cmd.ADSR)
                .setAdsr(adsr)
                .build();

        mMessageSender.sendSlotCommand(cmd);
    }

    void sendDecay() {

        final Message$Sampler$SlotCommand$Adsr adsr = Message$Sampler$SlotCommand$Adsr.newBuilder()
                .setDecay(mDecay)
                .build();

        final Message$Sampler$SlotCommand cmd = Message$Sampler$SlotCommand.newBuilder()
                .setSlotId(getId())
                .setCmd(Message$Sampler$SlotCommand$Cmd.ADSR)
                .setAdsr(adsr)
                .build();

        mMessageSender.sendSlotCommand(cmd);
    }

    void sendSustain() {

        final Message$Sampler$SlotCommand$Adsr adsr = Message$Sampler$SlotCommand$Adsr.newBuilder()
                .setSustain(mSustain)
                .build();

        final Message$Sampler$SlotCommand cmd = Message$Sampler$SlotCommand.newBuilder()
                .setSlotId(getId())
                .setCmd(Message$Sampler$SlotCommand$Cmd.ADSR)
                .setAdsr(adsr)
                .build();

        mMessageSender.sendSlotCommand(cmd);
    }

    void sendRelease() {

        final Message$Sampler$SlotCommand$Adsr adsr = Message$Sampler$SlotCommand$Adsr.newBuilder()
                .setRelease(mRelease)
                .build();

        final Message$Sampler$SlotCommand cmd = Message$Sampler$SlotCommand.newBuilder()
                .setSlotId(getId())
                .setCmd(Message$Sampler$SlotCommand$Cmd.ADSR)
                .setAdsr(adsr)
                .build();

        mMessageSender.sendSlotCommand(cmd);
    }

    void sendAdsr() {

        final Message$Sampler$SlotCommand$Adsr adsr = Message$Sampler$SlotCommand$Adsr.newBuilder()
                .setAttack(mAttack)
                .setDecay(mDecay)
                .setSustain(mSustain)
                .setRelease(mRelease)
                .build();

        final Message$Sampler$SlotCommand cmd = Message$Sampler$SlotCommand.newBuilder()
                .setSlotId(getId())
                .setCmd(Message$Sampler$SlotCommand$Cmd.ADSR)
                .setAdsr(adsr)
                .build();

        mMessageSender.sendSlotCommand(cmd);
    }

    /**
     * Returns false without sending anything when there is no playback file. Only the destination
     * goes through FileUtils.convertPath; the source is sent exactly as getPlaybackWaveFile
     * returns it.
     */
    boolean sendSaveFileCmd(String savePath) {

        final String csPath = FileUtils.convertPath(savePath);
        final String playbackWaveFile = getPlaybackWaveFile();
        if (playbackWaveFile == null) {
            return false;
        }
        Message$SaveAs$Builder saveAsBuilder = Message$SaveAs.newBuilder();
        saveAsBuilder.setDst(csPath).setSrc(playbackWaveFile);

        Message$Sampler$SlotCommand cmd = Message$Sampler$SlotCommand.newBuilder()
                .setSlotId(getId())
                .setCmd(Message$Sampler$SlotCommand$Cmd.SAVE_AS)
                .setSaveAs(saveAsBuilder)
                .build();

        mMessageSender.sendSlotCommand(cmd);
        return true;
    }

    void sendSetRootNoteCmd(int rootNote) {

        // The driver receives the value computed by FrequencyCalculator.midiNoteToFrequency, not
        // the MIDI note number itself.
        final float rootFrequency = FrequencyCalculator.midiNoteToFrequency(rootNote);

        Message$Sampler$SlotCommand cmd = Message$Sampler$SlotCommand.newBuilder()
                .setSlotId(getId())
                .setCmd(Message$Sampler$SlotCommand$Cmd.SET_BASE_PITCH)
                .setSetBasePitch(Message$Sampler$SlotCommand$SetBasePitch.newBuilder().setFrequency(rootFrequency))
                .build();

        mMessageSender.sendSlotCommand(cmd);
    }

    void sendPlayPreviewCmd() {

        Message$Sampler$SlotCommand cmd = Message$Sampler$SlotCommand.newBuilder()
                .setSlotId(getId())
                .setCmd(Message$Sampler$SlotCommand$Cmd.PLAY_SLOT_PREVIEW)
                .build();

        mMessageSender.sendSlotCommand(cmd);
    }

    void sendStopPreviewCmd() {

        Message$Sampler$SlotCommand cmd = Message$Sampler$SlotCommand.newBuilder()
                .setSlotId(getId())
                .setCmd(Message$Sampler$SlotCommand$Cmd.STOP_SLOT_PREVIEW)
                .build();

        mMessageSender.sendSlotCommand(cmd);
    }

    /**
     * Both file names are sent as given, with no convertPath step, unlike import and save.
     */
    void sendCropCmd(String oldFile, String newFile, long start, long end) {

        final Message$Sampler$SlotCommand$Builder slotCmd =
                Message$Sampler$SlotCommand.newBuilder()
                        .setSlotId(getId())
                        .setCmd(Message$Sampler$SlotCommand$Cmd.CROP);

        final Message$Sampler$SlotCommand$Crop$Builder cropCmd =
                Message$Sampler$SlotCommand$Crop.newBuilder();

        cropCmd.setStart(start).setEnd(end).setSrcFile(oldFile).setDstFile(newFile);
        slotCmd.setCrop(cropCmd);
        mMessageSender.sendSlotCommand(slotCmd.build());

    }

    /**
     * Stores the gain boxed as a Float, then calls every gain listener on the caller's thread.
     * Adding to this list always returns true, so listeners are always called and the result is
     * always true.
     */
    boolean addRecorderGain(float gain) {
        boolean result = false;
        if (mRecorderGains.add(gain)) {
            result = true;
            Iterator iterator = mGainCallbacks.iterator();

            while (iterator.hasNext()) {
                ISampleSlot$OnGainReceivedListener listener = (ISampleSlot$OnGainReceivedListener) iterator.next();
                listener.onGainReceived(gain);
            }
        }
        return result;
    }

    /**
     * Cleans all recorded gains
     */
    void clearRecorderGains() {
        // The list is null only if init has not yet created it.
        if (mRecorderGains != null) {
            mRecorderGains.clear();
        }
    }

    void sendImportFileCmd(String srcPath, String dstPath) {
        // Both paths are converted before sending, and the log line shows the converted forms.
        final String convertedSrcPath = FileUtils.convertPath(srcPath);
        final String convertedDstPath = FileUtils.convertPath(dstPath);
        Log.d(TAG, String.format("Starting file import, source: %s, destination: %s", convertedSrcPath, convertedDstPath));

        Message$Sampler$SlotCommand cmd = Message$Sampler$SlotCommand.newBuilder()
                .setSlotId(getId())
                .setCmd(Message$Sampler$SlotCommand$Cmd.IMPORT_FILE)
                .setImportFile(Message$Sampler$SlotCommand$ImportFile.newBuilder()
                        .setSrcPath(convertedSrcPath)
                        .setDstPath(convertedDstPath))
                .build();

        mMessageSender.sendSlotCommand(cmd);
    }

    @Override
    protected synchronized void onMessageReceived(String message) {
        ISlotState state = getSlotState();
        if (state != null) {
            state.onMessageReceived(message);
        }
    }

    @Override
    protected void onOriginalFileChanged() {
        // A new original file resets the crop window to the whole file, from 0 to its length, and
        // setCropParams then notifies observers with ACTION_CROP_CHANGED.
        super.onOriginalFileChanged();
        setCropParams(0, getOriginalFileLength());
    }

    @Override
    protected void onPlaybackFileChanged() {
        super.onPlaybackFileChanged();
        notifyObservers(ISampleSlot$Observer.ACTION_LENGTH_CHANGED);
    }

    /**
     * Observers get ACTION_CROP_CHANGED after both bounds are stored. The bounds are not checked against each
     * other or against the file length.
     */
    void setCropParams(long start, long end) {
        mCropStart = start;
        mCropEnd = end;
        notifyObservers(ISampleSlot$Observer.ACTION_CROP_CHANGED);
    }


    /**
     * @param on true if the slot is playing in cycle mode, false if it stopped
     */
    protected void onCycleActivated(boolean on) {
        Log.d(TAG, "Cycle mode: slot " + getId() + " is " + (on ? "playing" : "stopped"));
        // Observers receive the flag boxed as a Boolean in the data argument.
        notifyObservers(ISampleSlot$Observer.ACTION_CYCLE_PLAY_CHANGED, on);
    }

    void onPreviewStopped() {
        Log.d(TAG, "onPreviewStopped");
        notifyObservers(ISampleSlot$Observer.ACTION_PREVIEW_STOPPED);
    }

    /**
     * A new playback file is reported as ACTION_LENGTH_CHANGED.
     */
    private void notifyObservers(int event) {
        notifyObservers(event, null /* no data */);
    }

    /**
     * Observers are called on the caller's thread, in registration order, directly over the
     * ArrayList, so update must not add or remove observers.
     */
    private void notifyObservers(int event, Object data) {
        Iterator iterator = mObservers.iterator();

        while (iterator.hasNext()) {
            ISampleSlot$Observer observer = (ISampleSlot$Observer) iterator.next();
            observer.update(this, event, data);
        }
    }

    /**
     * Synchronized so that a read of mState sees the last value written by setState or init from
     * any thread.
     */
    private synchronized ISlotState getSlotState() {
        return mState;
    }
}
