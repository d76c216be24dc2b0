/*
 * Java side of one looper instrument running in the audio driver. It turns each control call,
 * covering parameters, effects, stutter, scratch, slot playback, recording, previews and slot
 * count, into a looper message sent through the SolDriver singleton. It also routes text messages
 * coming back from the driver to slots and preview listeners by key. It owns 64 LoopSlot objects,
 * of which the first N form the active list guarded by mActiveSlotsMonitor. The constructor and
 * onLoad both create the driver instance and then run init, which rebuilds transient state,
 * registers listeners and replays saved parameters and effect flags; clear undoes this.
 */
package com.sec.soloist.doc.instruments.looper;

import com.sec.soloist.doc.MidiDeviceInfo;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.iface.ILoopSlot;
import com.sec.soloist.doc.iface.ILooper;
import com.sec.soloist.doc.iface.IPreviewListener;
import com.sec.soloist.doc.iface.IPreviewListener$PreviewParams;
import com.sec.soloist.doc.iface.ISolDriver$OnMessageReceivedListener;
import com.sec.soloist.doc.instruments.AbstractCustomInstrument;
import com.sec.soloist.doc.instruments.looper.data.loops;
import com.sec.soloist.doc.instruments.looper.slot.LoopSlot;
import com.sec.soloist.doc.instruments.looper.slot.LoopSlot$PlaybackListener;
import com.sec.soloist.doc.instruments.looper.slot.StateRecording$RecordingStatusListener;
import com.sec.soloist.doc.port.Log;
import com.sec.soloist.driver.Message$Command;
import com.sec.soloist.driver.Message$Command$Cmd;
import com.sec.soloist.driver.Message$Looper;
import com.sec.soloist.driver.Message$Looper$Builder;
import com.sec.soloist.driver.Message$Looper$Cmd;
import com.sec.soloist.driver.Message$Looper$CreateInstance;
import com.sec.soloist.driver.Message$Looper$CreateInstance$Builder;
import com.sec.soloist.driver.Message$Looper$SlotCommand;
import com.sec.soloist.driver.Message$Looper$SlotCommand$Cmd;
import com.sec.soloist.driver.Message$Looper$SlotCommand$PlayParams;
import com.sec.soloist.driver.Message$Looper$SlotCommand$StopParams;
import com.sec.soloist.driver.Message$ParameterChange;
import com.sec.soloist.driver.Message$ParameterChange$Builder;
import com.sec.soloist.driver.Message$PortInfo;
import com.sec.soloist.driver.Message$Preview;
import com.sec.soloist.driver.Message$Preview$Builder;
import com.sec.soloist.driver.Message$Preview$Info;
import com.sec.soloist.driver.Message$Preview$Info$Builder;
import com.sec.soloist.driver.Message$StutterParameterChange;
import com.sec.soloist.driver.Message$StutterParameterChange$Builder;
import com.sec.soloist.driver.Message$StutterParameterChange$Mode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Looper extends AbstractCustomInstrument
    implements ILooper,
               MessageSender,
               Metronome.ChangeCondition,
               LoopSlot$PlaybackListener,
               Serializable {
    private static final long serialVersionUID = 1L;

    static final String TAG = "sc:j:" + Looper.class.getSimpleName();

    /**
     * These are port name suffixes. getPortName prefixes them with the client name and id, so id 3
     * gives "LooperClient3:leftInPCM", while createJackClient sends only the bare suffixes.
     */
    private static final String MIDI_IN = "dummyIn";
    private static final String MIDI_OUT = "dummyOut";
    private static final String PCM_LEFT_IN = "leftInPCM";
    private static final String PCM_LEFT_OUT = "leftOutPCM";
    private static final String PCM_RIGHT_IN = "rightInPCM";
    private static final String PCM_RIGHT_OUT = "rightOutPCM";

    /**
     * Raw mode last passed to setStartStutter, or STUTTER_OFF. It is saved with the object because
     * it is not transient.
     */
    private int mStutterMode = STUTTER_OFF;
    /**
     * Transient, so it reads false after deserialization until setInitiailized(true) is called.
     */
    private transient boolean mIsInitialized = false;

    /**
     * These effect flags are saved with the object and sent to the driver again at the end of
     * init.
     */
    private boolean mDelayEnabled;
    private boolean mAutofilterEnabled;
    private boolean mTransformerEnabled;
    private boolean mFiltersEnabled;
    private boolean mLofiEnabled;

    /**
     * Holds the first slotsCount entries of mLoopSlots and is rebuilt by setSlotsCount; each read
     * and write here goes through mActiveSlotsMonitor.
     */
    private transient List<ILoopSlot> mActiveSlots;
    private final transient String mActiveSlotsMonitor = "active_slots_monitor";

    /**
     * The preview last built by loadPreview. Its id lets the preview listener drop replies for
     * older previews, and stopPreview(true) sets it back to null.
     */
    transient Message$Preview mCurrentPreview;

    private int mId;
    /**
     * Last accepted value for each parameter, replayed to the driver by init.
     */
    private Map<ILooper.Parameter, Float> mParameters;
    /**
     * All 64 slots, active or not; a slot's list position equals its id.
     */
    List<LoopSlot> mLoopSlots;
    private Metronome mMetronome;
    private loops mLoops;
    private transient MidiDeviceInfo mMidiDeviceInfo;
    private transient ISolDriver$OnMessageReceivedListener mMessageReceivedListener;
    private transient ISolDriver$OnMessageReceivedListener mPreviewReceivedListener;

    transient IPreviewListener mPreviewListener;
    /**
     * Non-null exactly while a recording is scheduled or running; isRecording depends only on this
     * field.
     */
    private transient LoopSlot mRecordingSlot;

    /**
     * mId must be set first because every message and listener key carries getId(), and
     * mParameters must exist before init reads it.
     */
    Looper(int id) {
        mId = id;
        mParameters = new HashMap();
        mMetronome = new Metronome(mId, this);

        createJackClient();
        init();
    }

    /**
     * The count of 64 matches the max slots count sent in createJackClient and the upper bound in
     * setSlotsCount. Each slot gets its own message key, for example "Looper3Slot5", and this
     * looper as both sender and playback listener.
     */
    private List createLoopSlots() {
        List slots = new ArrayList();

        for (int i = 0; i < 64; ++i) {
            slots.add(new LoopSlot(getSlotMessageKey(i), i, this, this));
        }

        return slots;
    }
    
    private String getPortName(String portNameSuffix){
        return "LooperClient" + getId() + ":" + portNameSuffix;
    }

    /**
     * Rebuilds all transient state and runs from both the constructor and onLoad. Order matters:
     * slots must exist before registerMessageListeners registers a listener per slot, and
     * mActiveSlots must exist before setSlotsCount, whose isIdle check iterates it.
     */
    private void init() {
        mMidiDeviceInfo = MidiDeviceInfo.createInternalInstrumentInfo(
                getPortName(MIDI_IN), getPortName(MIDI_OUT), null,
                getPortName(PCM_LEFT_OUT), getPortName(PCM_RIGHT_OUT));

        // Each run replaces mLoopSlots with 64 new slots, including runs started from onLoad.
        mLoopSlots = createLoopSlots();

        // Driver replies arrive as space-separated text, with the command at index 1 and, for
        // loaded and error replies, the preview id at index 2. Only loaded and error compare that
        // id with mCurrentPreview; started and stopped are passed to the listener unconditionally.
        mPreviewReceivedListener = new ISolDriver$OnMessageReceivedListener() {

            @Override
            public void OnMessageReceived(String message) {
                String[] messageSplit = message.split(" ");

                String command = messageSplit[1];

                if (command.equals("preview_loaded")) {
                    long id = Long.valueOf(messageSplit[2]);
                    if (mCurrentPreview != null && mCurrentPreview.getId() == id) {
                        Log.nD(TAG, "Preview loaded");

                        if (mPreviewListener != null) {
                            mPreviewListener.onLoaded();
                        }
                    } else {
                        Log.d(TAG, "Ignored outdated loaded response with id " + id);
                    }
                } else if (command.equals("preview_started")) {
                    Log.nD(TAG, "Preview started");

                    if (mPreviewListener != null) {
                        mPreviewListener.onStarted();
                    }
                } else if (command.equals("preview_stopped")) {
                    Log.nD(TAG, "Preview stopped");

                    if (mPreviewListener != null) {
                        mPreviewListener.onStopped();
                    }
                } else if (command.equals("preview_error")) {
                    long id = Long.valueOf(messageSplit[2]);

                    if (mCurrentPreview != null && mCurrentPreview.getId() == id) {
                        Log.nD(TAG, "Preview failed");

                        if (mPreviewListener != null) {
                            mPreviewListener.onFailed();
                        }
                    } else {
                        Log.d(TAG, "Ignored outdated error response with id " + id);
                    }
                } else {
                    Log.w(TAG, "Unsupported message: " + message);
                }
            }
        };

        mMessageReceivedListener = createMessageReceiverListener();
        registerMessageListeners();

        synchronized (mActiveSlotsMonitor) {
            mActiveSlots = new ArrayList();
        }

        // Starts with 32 active slots. This also sends SLOTS_COUNT, which is why the driver
        // instance is created before init.
        setSlotsCount(32);

        // Defaults are written only when the key is absent, so values restored by deserialization
        // are kept; setParameter also sends them to the driver.
        if (!mParameters.containsKey(ILooper.Parameter.LOOPER_NOISE_GATE_LEVEL)) {
            setParameter(ILooper.Parameter.LOOPER_NOISE_GATE_LEVEL, -40);
        }
        if (!mParameters.containsKey(ILooper.Parameter.LOOPER_GLOBAL_VOLUME_DB)) {
            setParameter(ILooper.Parameter.LOOPER_GLOBAL_VOLUME_DB, -9);
        }

        // Replays every stored value to the new driver instance. Here setParameter puts a key that
        // is already present, which replaces the value without a structural change, so iterating
        // entrySet meanwhile does not throw.
        for (Map.Entry<ILooper.Parameter, Float> param : mParameters.entrySet()) {
            setParameter(param.getKey(), param.getValue());
        }

        // Pushes the saved effect flags; after fresh construction they are all false.
        setDelayEnabled(mDelayEnabled);
        setAutofilterEnabled(mAutofilterEnabled);
        setTransformerEnabled(mTransformerEnabled);
        setFiltersEnabled(mFiltersEnabled);
        setLofiEnabled(mLofiEnabled);
    }

    /**
     * Unregisters the keys registered by init and drops the device info. The driver instance
     * itself is deleted separately by clear.
     */
    private void deinit() {
        unregisterMessageListeners();

        mMidiDeviceInfo = null;
    }

    @Override
    public void setEnabled(boolean enabled) {
        Log.d(TAG, "setEnabled " + enabled);

        Message$Looper$Builder builder = Message$Looper.newBuilder();
        builder.setId(getId());
        builder.setType(Message$Looper$Cmd.SET_ENABLED)
               .setEnabled(enabled);

        sendLooperCmd(builder);
    }

    @Override
    public int getInstrumentType() {
        return INSTRUMENT_TYPE_LOOPER;
    }

    @Override
    public void enumMigration() {
        // MIGRATION CODE to convert old Parameter enum to new one.
        if (mParameters.containsKey(ILooper.Parameter.NOISE_GATE_LEVEL)) {
            // Copies the old key's value to the new key and then removes the old key, so init
            // finds the new key present and does not overwrite it with the default.
            mParameters.put(ILooper.Parameter.LOOPER_NOISE_GATE_LEVEL,
                    mParameters.get(ILooper.Parameter.NOISE_GATE_LEVEL));
            mParameters.remove(ILooper.Parameter.NOISE_GATE_LEVEL);
        }
    }

    @Override
    public void onLoad(int id) {
        Log.d(TAG, "onLoad()");

        // The new id may differ from the saved one, and it must be set before createJackClient and
        // init build messages and keys from it. Migration runs before init so that init sees the
        // migrated keys.
        mId = id;
        createJackClient();
        enumMigration();
        init();
        mMetronome.onLoad();

        for (LoopSlot slot : mLoopSlots) {
            slot.onLoad();
        }
    }

    @Override
    public void clear() {
        // Recording is stopped first, which also disconnects its source. Active slots are then
        // force-stopped, and all 64 slots are cleared, not only the active ones. The driver
        // instance is deleted last, after the listeners are unregistered.
        if (isRecording()) {
            stopRecording();
        }

        for (ILoopSlot slot : mLoopSlots) {
            if (slot.isActive()) {
                slot.stop(ILoopSlot.StopMode.FORCED);
            }

            slot.clear();
        }

        mMetronome.clear();

        deinit();

        deleteJackClient();
    }

    @Override
    public boolean isDelayEnabled() {
        return mDelayEnabled;
    }

    @Override
    public void setDelayEnabled(boolean delayEnabled) {
        // Builds the same PARAMETER_CHANGE message that setRawParameter builds, with 1 or 0 as the
        // value. The flag is stored only after the message is sent.
        Message$ParameterChange$Builder builderParam = Message$ParameterChange.newBuilder();
        builderParam.setParameterName("DELAY_ON_OFF");
        builderParam.setValue(delayEnabled ? 1 : 0);

        Message$Looper$Builder builderLooper = Message$Looper.newBuilder();
        builderLooper.setType(Message$Looper$Cmd.PARAMETER_CHANGE)
                     .setParameterChange(builderParam);

        builderLooper.setId(getId());

        Log.d(TAG, String.format("Setting delay enabled: %s", Boolean.toString(delayEnabled)));

        sendLooperCmd(builderLooper);

        mDelayEnabled = delayEnabled;
    }

    @Override
    public boolean isAutofilterEnabled() {
        return mAutofilterEnabled;
    }

    @Override
    public void setAutofilterEnabled(boolean autofilterEnabled) {
        float autofilterValue = autofilterEnabled ? 1.0f : 0.0f;

        Log.d(TAG, String.format("Setting autofilter enabled: %s", Boolean.toString(autofilterEnabled)));

        mAutofilterEnabled = autofilterEnabled;

        setRawParameter("AUTOFILTER_ON_OFF", autofilterValue);
    }

    @Override
    public boolean isFiltersEnabled() {
        return mFiltersEnabled;
    }

    @Override
    public void setFiltersEnabled(boolean filtersEnabled) {
        float filtersValue = filtersEnabled ? 1.0f : 0.0f;

        Log.d(TAG, String.format("Setting filters enabled: %s", Boolean.toString(filtersEnabled)));

        mFiltersEnabled = filtersEnabled;

        setRawParameter("FILTERS_ON_OFF", filtersValue);
    }

    @Override
    public boolean isTransformerEnabled() {
        return mTransformerEnabled;
    }

    @Override
    public void setTransformerEnabled(boolean transformerEnabled) {
        float transformerValue = transformerEnabled ? 1.0f : 0.0f;

        mTransformerEnabled = transformerEnabled;

        // Both the gate and the on/off parameter receive the same 1 or 0.
        setRawParameter("TRANSFORMER_GATE", transformerValue);
        setRawParameter("TRANSFORMER_ON_OFF", transformerValue);
    }

    /**
     * Goes through setParameter, so a duration outside the parameter's range throws
     * IllegalArgumentException and nothing is sent.
     */
    @Override
    public void setTransformerOpenedDuration(int duration) {
        setParameter(ILooper.Parameter.TRANSFORMER_UPHOLD, duration);
    }

    @Override
    public void setTransformerClosedDuration(int duration) {
        setParameter(ILooper.Parameter.TRANSFORMER_LOWHOLD, duration);
    }

    @Override
    public boolean isLofiEnabled() {
        return mLofiEnabled;
    }

    @Override
    public void setLofiEnabled(boolean lofiEnabled) {
        float lofiValue = lofiEnabled ? 1.0f : 0.0f;

        Log.d(TAG, String.format("Setting lofi enabled: %s", Boolean.toString(lofiEnabled)));

        mLofiEnabled = lofiEnabled;

        setRawParameter("LOFI_ON_OFF", lofiValue);
    }

    @Override
    public boolean isStutterEnabled() {
        // Any stored mode other than STUTTER_OFF counts as enabled.
        return mStutterMode != STUTTER_OFF;
    }

    @Override
    public int getStutterMode() {
        return mStutterMode;
    }

    @Override
    public void setStutterDuration(int msec) {
        Log.d(TAG, "setStutterDuration");
        // Duration changes are allowed only while a stutter mode is stored; after setStopStutter
        // this throws.
        if (!isStutterEnabled()) {
            throw new UnsupportedOperationException("Stutter not started");
        }

        Message$StutterParameterChange$Builder builder = Message$StutterParameterChange.newBuilder();
        builder.setDuration(msec);

        Message$Looper$Builder builderLooper = Message$Looper.newBuilder();
        builderLooper.setType(Message$Looper$Cmd.STUTTER_PARAMETER_CHANGE).
                setStutterParameterChange(builder);
        builderLooper.setId(getId());

        sendLooperCmd(builderLooper);
    }

    @Override
    public void setStartStutter(int stutterMode, int progress, boolean revertAfter) {
        Message$StutterParameterChange$Mode mode;

        // Unknown modes are sent as IDLE, but mStutterMode still stores the raw value, so
        // isStutterEnabled reports true for it unless it equals STUTTER_OFF.
        switch (stutterMode) {
        case STUTTER_NORMAL:
            mode = Message$StutterParameterChange$Mode.NORMAL;
            break;
        case STUTTER_SEQ:
            mode = Message$StutterParameterChange$Mode.SEQ;
            break;
        default:
            mode = Message$StutterParameterChange$Mode.IDLE;
        }

        mStutterMode = stutterMode;

        Message$StutterParameterChange$Builder builder = Message$StutterParameterChange.newBuilder();
        builder.setMode(mode);
        // progress is sent as the stutter duration, and revertAfter as the revers flag.
        builder.setDuration(progress);
        builder.setRevers(revertAfter);

        Message$Looper$Builder builderLooper = Message$Looper.newBuilder();
        builderLooper.setType(Message$Looper$Cmd.STUTTER_ON_OFF).
                setStutterParameterChange(builder);

        builderLooper.setId(getId());

        sendLooperCmd(builderLooper);
    }

    @Override
    public void setStopStutter() {
        mStutterMode = STUTTER_OFF;

        Message$StutterParameterChange$Builder builder = Message$StutterParameterChange.newBuilder();
        builder.setMode(Message$StutterParameterChange$Mode.IDLE);

        Message$Looper$Builder builderLooper = Message$Looper.newBuilder();
        builderLooper.setType(Message$Looper$Cmd.STUTTER_ON_OFF).
                setStutterParameterChange(builder);

        builderLooper.setId(getId());

        sendLooperCmd(builderLooper);
    }

    @Override
    public void setScratchParameters(float velocity) {
        // The velocity is scaled down by getPercentageVelocity, then cast to int for the message.
        velocity = getPercentageVelocity(velocity);

        Message$Looper$Builder builderLooper = Message$Looper.newBuilder();
        builderLooper.setType(Message$Looper$Cmd.SCRATCH_PARAMETER_CHANGE).
                setScratchVelocity((int) velocity);
        builderLooper.setId(getId());

        sendLooperCmd(builderLooper);
    }

    @Override
    public void setStartScratch(float velocity) {
        velocity = getPercentageVelocity(velocity);

        Message$Looper$Builder builderLooper = Message$Looper.newBuilder();
        builderLooper.setType(Message$Looper$Cmd.SCRATCH_ON).setScratchVelocity((int) velocity);
        builderLooper.setId(getId());

        Log.d(TAG, String.format("Begin scratch with %d velocity", (int) velocity));

        sendLooperCmd(builderLooper);
    }

    @Override
    public void setStopScratch(float velocity) {
        velocity = getPercentageVelocity(velocity);

        Message$Looper$Builder builderLooper = Message$Looper.newBuilder();
        builderLooper.setType(Message$Looper$Cmd.SCRATCH_OFF).setScratchVelocity((int) velocity);
        builderLooper.setId(getId());

        Log.d(TAG, String.format("End scratch with %d velocity", (int) velocity));

        sendLooperCmd(builderLooper);
    }

    /**
     * Multiplies by 100, truncates to int, then integer-divides by 1000, which keeps one tenth
     * rounded down. For example, 2500 gives 250000 and then 250, and 1234.5 gives 123450 and then
     * 123.
     */
    private int getPercentageVelocity(final float velocity){
        return (int) (100 * velocity) / 1000;

    }

    @Override
    public float getParameterValue(ILooper.Parameter param) {
        // A parameter that was never set reads as 0.
        return mParameters.containsKey(param) ? mParameters.get(param) : 0;
    }

    @Override
    public void setParameter(ILooper.Parameter param, float value) {
        // Both bounds are inclusive. An out-of-range value throws before anything is sent or
        // stored. The name sent to the driver is the enum constant's name.
        float min = param.getMinValue();
        float max = param.getMaxValue();

        if (value < min || value > max) {
            throw new IllegalArgumentException("Value " + value + " is out of allowed range (" + min + " - " + max + ")");
        }

        setRawParameter(param.name(), value);

        mParameters.put(param, value);
    }

    /**
     * Wraps one named float in a PARAMETER_CHANGE looper message. Unlike setParameter, it checks
     * no range and stores nothing.
     */
    private void setRawParameter(String parameterName, float value) {
        Message$ParameterChange$Builder builderParam = Message$ParameterChange.newBuilder();
        builderParam.setParameterName(parameterName).setValue(value);

        Message$Looper$Builder builderLooper = Message$Looper.newBuilder();
        builderLooper.setType(Message$Looper$Cmd.PARAMETER_CHANGE).setParameterChange(builderParam);
        builderLooper.setId(getId());

        sendLooperCmd(builderLooper);
    }

    /**
     * Keys depend on the instance id: "Looper3" for general messages, "Looper3Preview" for
     * previews, and "Looper3Slot0" to "Looper3Slot63" for slots. unregisterMessageListeners
     * rebuilds the same keys from getId.
     */
    private void registerMessageListeners() {
        SolDriver driver = SolDriver.getInst();

        for (LoopSlot slot : mLoopSlots) {
            driver.registerMessageListener(getSlotMessageKey(slot.getId()), slot.getMessageListener());
        }

        driver.registerMessageListener(getPreviewMessageKey(), mPreviewReceivedListener);
        driver.registerMessageListener(getMessageKey(), mMessageReceivedListener);
    }

    private void unregisterMessageListeners() {
        SolDriver driver = SolDriver.getInst();

        for (LoopSlot slot : mLoopSlots) {
            driver.unregisterMessageListener(getSlotMessageKey(slot.getId()));
        }

        driver.unregisterMessageListener(getPreviewMessageKey());
        driver.unregisterMessageListener(getMessageKey());
    }

    private String getSlotMessageKey(int slotId) {
        return getMessageKey() + "Slot" + slotId;
    }

    private String getPreviewMessageKey() {
        return getMessageKey() + "Preview";
    }

    private String getMessageKey() {
        return "Looper" + getId();
    }

    /**
     * Sends CREATE_INSTANCE with the bare port suffixes and room for 64 slots. It is sent before
     * init, so init's slot count and parameter messages follow it.
     */
    public void createJackClient() {
        Log.d(TAG, "Creating jack client");

        Message$PortInfo portInfo = Message$PortInfo.newBuilder().
                setInputMidiPortName(MIDI_IN).
                setOutputMidiPortName(MIDI_OUT).
                setOutputLeftPCMPortName(PCM_LEFT_OUT).
                setOutputRightPCMPortName(PCM_RIGHT_OUT).
                setInputLeftPCMPortName(PCM_LEFT_IN).
                setInputRightPCMPortName(PCM_RIGHT_IN).
                build();

        Message$Looper$Builder looper = Message$Looper.newBuilder();
        looper.setId(getId()).setType(Message$Looper$Cmd.CREATE_INSTANCE);

        Message$Looper$CreateInstance$Builder instanceBuilder = Message$Looper$CreateInstance.newBuilder();
        instanceBuilder.setPortInfo(portInfo).setMaxSlotsCount(64);

        looper.setCreateInstance(instanceBuilder);

        sendLooperCmd(looper);
    }

    public void deleteJackClient() {
        Log.d(TAG, "Deleting jack client");

        Message$Looper$Builder looper = Message$Looper.newBuilder();
        looper.setId(getId()).setType(Message$Looper$Cmd.DELETE_INSTANCE);

        sendLooperCmd(looper);
    }

    @Override
    public boolean canSaveAudioSlots() {
        return false;
    }

    @Override
    public MidiDeviceInfo getMidiDeviceInfo() {
        return mMidiDeviceInfo;
    }

    @Override
    public ILoopSlot getLoopSlot(int index) {
        synchronized (mActiveSlotsMonitor) {
            // The index counts only active slots; anything outside 0 to the active count minus one
            // gives null.
            return index < mActiveSlots.size() && index >= 0 ? mActiveSlots.get(index) : null;
        }
    }

    @Override
    public List getLoopSlots() {
        synchronized (mActiveSlotsMonitor) {
            // Returns a copy, so callers can iterate it without the lock, but it goes stale after
            // setSlotsCount.
            return new ArrayList(mActiveSlots);
        }
    }

    /**
     * Refuses while another recording is in progress, and the slot must be a LoopSlot or the cast
     * throws ClassCastException. The source is connected before the slot schedules. If the slot
     * rejects the request, the source is disconnected and the field is reset, so a failed attempt
     * leaves no recording state.
     */
    @Override
    public boolean scheduleRecording(ILoopSlot recordedSlot, float recordingsDelay,
            StateRecording$RecordingStatusListener listener) {
        if (!isRecording()) {
            mRecordingSlot = (LoopSlot) recordedSlot;
            connectRecordingSource();

            if (!mRecordingSlot.scheduleRecording(recordingsDelay, listener)) {
                disconnectRecordingSource();
                mRecordingSlot = null;
                return false;
            }

            return true;
        }

        return false;
    }

    @Override
    public boolean scheduleRecording(ILoopSlot recordedSlot, StateRecording$RecordingStatusListener listener) {
        // Same as scheduling with a delay of zero.
        return scheduleRecording(recordedSlot, 0, listener);
    }

    @Override
    public boolean stopRecording() {
        if (!isRecording()) {
            return false;
        }

        // Stops the slot before disconnecting its source, then clears the field so that
        // isRecording turns false.
        mRecordingSlot.stopRecording();
        disconnectRecordingSource();

        mRecordingSlot = null;

        return true;
    }

    @Override
    public boolean isRecording() {
        return mRecordingSlot != null;
    }

    @Override
    public ILoopSlot getRecordingSlot() {
        return mRecordingSlot;
    }

    @Override
    public int getId() {
        return mId;
    }

    @Override
    public List getAudioSlots() {
        // Returns the same copy of the active slots as getLoopSlots.
        synchronized (mActiveSlotsMonitor) {
            return new ArrayList(mActiveSlots);
        }
    }

    @Override
    protected String getInputLeftPCMPort() {
        return getPortName(PCM_LEFT_IN);
    }

    @Override
    protected String getInputRightPCMPort() {
        return getPortName(PCM_RIGHT_IN);
    }

    @Override
    protected String getOutputLeftPCMPort() {
        return getPortName(PCM_LEFT_OUT);
    }

    @Override
    protected String getOutputRightPCMPort() {
        return getPortName(PCM_RIGHT_OUT);
    }

    /**
     * Slots build their own SlotCommand; this only wraps it with the looper id and the
     * SLOT_COMMAND type.
     */
    @Override
    public void sendSlotCommand(Message$Looper$SlotCommand build) {
        sendLooperCmd(Message$Looper.newBuilder().setId(getId()).setType(Message$Looper$Cmd.SLOT_COMMAND)
                .setSlotCommand(build));
    }

    @Override
    public void onPlay(LoopSlot slot) {
        sendLooperCmd(Message$Looper.newBuilder().setId(getId()).setType(Message$Looper$Cmd.SLOT_COMMAND)
                .setSlotCommand(Message$Looper$SlotCommand.newBuilder()
                        .setSlotId(slot.getId())
                        .setCmd(Message$Looper$SlotCommand$Cmd.PLAY)));
    }

    @Override
    public void onResume(LoopSlot slot) {
        // Resume and play-once both set once to true and differ only in the resume flag, while
        // onPlay sends PLAY with no play params.
        sendLooperCmd(Message$Looper.newBuilder().setId(getId()).setType(Message$Looper$Cmd.SLOT_COMMAND)
                .setSlotCommand(Message$Looper$SlotCommand.newBuilder()
                        .setSlotId(slot.getId())
                        .setCmd(Message$Looper$SlotCommand$Cmd.PLAY)
                        .setPlayParams(Message$Looper$SlotCommand$PlayParams.newBuilder()
                                .setOnce(true)
                                .setResume(true))));
    }

    @Override
    public void onStop(LoopSlot slot, ILoopSlot.StopMode mode) {
        // FORCED sets only force and PAUSE sets only pause; any other mode sends both flags as
        // false.
        boolean isForce = mode == ILoopSlot.StopMode.FORCED;
        boolean isPause = mode == ILoopSlot.StopMode.PAUSE;

        sendLooperCmd(Message$Looper.newBuilder().setId(getId()).setType(Message$Looper$Cmd.SLOT_COMMAND)
                .setSlotCommand(Message$Looper$SlotCommand.newBuilder()
                        .setSlotId(slot.getId())
                        .setCmd(Message$Looper$SlotCommand$Cmd.STOP)
                        .setStopParams(Message$Looper$SlotCommand$StopParams.newBuilder()
                                .setForce(isForce)
                                .setPause(isPause))));
    }

    @Override
    public void onRetrigger(LoopSlot slot) {
        sendLooperCmd(Message$Looper.newBuilder().setId(getId()).setType(Message$Looper$Cmd.SLOT_COMMAND)
                .setSlotCommand(Message$Looper$SlotCommand.newBuilder()
                        .setSlotId(slot.getId())
                        .setCmd(Message$Looper$SlotCommand$Cmd.RETRIGGER)));
    }

    @Override
    public void onPlayOnce(LoopSlot slot) {
        sendLooperCmd(Message$Looper.newBuilder().setId(getId()).setType(Message$Looper$Cmd.SLOT_COMMAND)
                .setSlotCommand(Message$Looper$SlotCommand.newBuilder()
                        .setSlotId(slot.getId())
                        .setCmd(Message$Looper$SlotCommand$Cmd.PLAY)
                        .setPlayParams(Message$Looper$SlotCommand$PlayParams.newBuilder()
                                .setOnce(true)
                                .setResume(false))));
    }

    /**
     * Package-private entry point that takes a builder, used by Looper$BatchBuilderImpl.
     */
    void sendLooperCmd(Message$Looper$Builder builder) {
        sendLooperCmd(builder.build());
    }

    /**
     * Each looper message is wrapped in a command of type LOOPER, serialized to bytes and handed
     * to the SolDriver singleton; nothing here waits for a reply.
     */
    private void sendLooperCmd(Message$Looper looper) {
        Message$Command cmd = Message$Command.newBuilder().setType(Message$Command$Cmd.LOOPER).
                setLooper(looper).build();

        SolDriver.getInst().sendCommand(cmd.toByteArray());
    }

    @Override
    public ILooper.BatchBuilder batch() {
        // Each call returns a new, empty builder tied to this looper.
        return new Looper$BatchBuilderImpl(this);
    }

    @Override
    public ILooper.IMetronome getMetronome() {
        return mMetronome;
    }

    @Override
    public void setLoops(loops loops) {
        // New loop data marks the looper uninitialized until setInitiailized(true) is called
        // again.
        setInitiailized(false);

        mLoops = loops;
    }

    @Override
    public loops getLoops() {
        return mLoops;
    }

    @Override
    public boolean isInitialized() {
        return mIsInitialized;
    }

    @Override
    public void setInitiailized(boolean isInitialized) {
        Log.d(TAG, "Looper setInitialized " + isInitialized);

        mIsInitialized = isInitialized;
    }

    @Override
    public boolean canChangeMetronome() {
        // The metronome may change only while the looper is idle.
        return isIdle();
    }

    /**
     * True when every active slot is IDLE, EMPTY or UNLOADED, and also when there are no active
     * slots.
     */
    private boolean isIdle() {
        synchronized (mActiveSlotsMonitor) {
            for (ILoopSlot slot : mActiveSlots) {
                ILoopSlot.State state = slot.getState();

                if (state != ILoopSlot.State.IDLE && state != ILoopSlot.State.EMPTY &&
                        state != ILoopSlot.State.UNLOADED) {
                    return false;
                }
            }

            return true;
        }
    }

    @Override
    public void loadPreview(List previewInfoList, boolean autoplay) {
        Message$Preview$Builder previewBuilder = Message$Preview.newBuilder();
        // System.nanoTime gives each load a new id, so that replies for an earlier preview can be
        // told apart and ignored.
        previewBuilder.setId(System.nanoTime());
        previewBuilder.setPlay(autoplay);

        Log.i(TAG, "Loading preview " + previewBuilder.getId());

        Message$Preview$Info$Builder infoBuilder = Message$Preview$Info.newBuilder();

        // One Info builder is reused, but all four fields are set again for each entry before
        // build, so no value carries over. An empty list still sends a preview with no infos.
        for (IPreviewListener$PreviewParams pInfo : (List<IPreviewListener$PreviewParams>) previewInfoList) {
            infoBuilder.setInputFile(pInfo.inputFile)
                       .setOrigBpm(pInfo.originalBpm)
                       .setDesiredBpm(pInfo.desiredBpm)
                       .setGain(pInfo.gain);

            previewBuilder.addInfos(infoBuilder.build());
        }

        // Stored before sending, so a reply carrying this id is recognized.
        mCurrentPreview = previewBuilder.build();

        sendLooperCmd(Message$Looper.newBuilder().setId(getId()).setType(Message$Looper$Cmd.LOAD_PREVIEW)
                .setPreview(mCurrentPreview));
    }

    @Override
    public void playPreview() {
        if (mCurrentPreview == null) {
            Log.w(TAG, "Tried to play preview with no preview loaded");
        } else {
            Log.i(TAG, "Playing preview " + mCurrentPreview.getId());

            sendLooperCmd(Message$Looper.newBuilder().setId(getId()).setType(Message$Looper$Cmd.PLAY_PREVIEW)
                    .setPreview(mCurrentPreview));
        }
    }

    @Override
    public void stopPreview(boolean clear) {
        Message$Preview$Builder builder = Message$Preview.newBuilder();

        // With nothing loaded, the stop is sent with id -1. Otherwise every field of the current
        // preview is copied, and clear is added on top.
        if (mCurrentPreview == null) {
            Log.i(TAG, "Stop preview with no preview loaded - clear: " + clear);
            builder.setId(-1);
        } else {
            Log.i(TAG, "Stopping preview " + mCurrentPreview.getId() + ", clear: " + clear);
            builder.mergeFrom(mCurrentPreview);
        }

        builder.setClear(clear);

        sendLooperCmd(Message$Looper.newBuilder().setId(getId()).setType(Message$Looper$Cmd.STOP_PREVIEW)
                .setPreview(builder));

        // Dropped only after sending, so later loaded or error replies for the cleared id are
        // ignored.
        if (clear) {
            mCurrentPreview = null;
        }
    }

    @Override
    public void setPreviewListener(IPreviewListener listener) {
        mPreviewListener = listener;
    }

    @Override
    public boolean setSlotsCount(int slotsCount) {
        // The range is 1 to 64 inclusive, and anything outside it throws. A valid count is still
        // refused with false while any active slot is busy.
        if (slotsCount < 1 || slotsCount > 64) {
            throw new IllegalArgumentException("Slots number( " + slotsCount +
                    ") is out of allowed range! Allowed range: 1 - 64");
        }

        if (!isIdle()) {
            Log.d(TAG, "Cannot change slots count because some of slots are playing.");
            return false;
        }

        synchronized (mActiveSlotsMonitor) {
            Log.d(TAG, "Changing slots count to " + slotsCount);

            // For example, with 8, slots 0 to 7 are listed and activated, slots 8 to 63 are
            // cleared and deactivated, and then SLOTS_COUNT 8 is sent, all under the lock.
            mActiveSlots.clear();

            for (int i = 0, size = mLoopSlots.size(); i < size; ++i) {
                LoopSlot slot = mLoopSlots.get(i);
                final boolean activate = i < slotsCount;

                if (activate) {
                    mActiveSlots.add(slot);
                } else {
                    slot.clear();
                }

                slot.setActive(activate);
            }

            sendSetSlotsCountCmd(slotsCount);

            return true;
        }
    }

    @Override
    public void removeObserverFromAllSlots(ILoopSlot.Observer observer) {
        Log.d(TAG, "removeObserverFromAllSlots: " + observer);

        // Covers all 64 slots, active or not, so observers stay attached across slot count
        // changes.
        for (ILoopSlot slot : mLoopSlots) {
            slot.removeObserver(observer);
        }
    }

    @Override
    public void addObserverToAllSlots(ILoopSlot.Observer observer) {
        Log.d(TAG, "addObserverToAllSlots: " + observer);

        for (ILoopSlot slot : mLoopSlots) {
            slot.addObserver(observer);
        }
    }

    private void sendSetSlotsCountCmd(int slotsCount) {
        sendLooperCmd(Message$Looper.newBuilder().setId(getId())
                .setType(Message$Looper$Cmd.SLOTS_COUNT)
                .setSlotsCount(slotsCount));
    }

    private ISolDriver$OnMessageReceivedListener createMessageReceiverListener() {
        return new ISolDriver$OnMessageReceivedListener() {

            @Override
            public void OnMessageReceived(String message) {
                // The command sits at index 1; only playback_progress is handled, and any other
                // command is ignored without a log.
                String[] messageSplit = message.split(" ");

                String command = messageSplit[1];
                if (command.equals("playback_progress")) {
                    // The command is followed by pairs of slot index and playback progress.
                    int slotsSize = (messageSplit.length - 2) / 2;

                    // For example, "x playback_progress 0 120 5 340" has 6 tokens, which gives 2
                    // pairs: i=0 reads indices 2 and 3 and i=1 reads 4 and 5, setting slot 0 to
                    // 120 and slot 5 to 340. An odd trailing token is dropped by the division.
                    // Indices go into mLoopSlots, so they can reach inactive slots too.
                    for (int i = 0; i < slotsSize; ++i) {
                        int slotIndexSplit = (2 * i) + 2;

                        // decode also accepts 0x-prefixed hex and treats a leading 0 as octal.
                        int index = Integer.decode(messageSplit[slotIndexSplit]);
                        long progress = Long.decode(messageSplit[slotIndexSplit + 1]);
                        mLoopSlots.get(index).setPlaybackProgress(progress);
                    }
                }
            }
        };
    }
}
