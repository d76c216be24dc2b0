/*
 * Drives one sampler instance in the native driver: every setter stores its value here and sends a
 * command built with the Message builders to SolDriver as bytes. Four SampleSlot objects hold the
 * audio; the mode, single-mode slot, cycle list, mix-mode set and parameter map are kept in
 * serializable fields. init replays those fields to the driver after construction and after
 * onLoad. Preview replies come back as space-separated text through a listener registered under a
 * key built from the sampler id. Recording connects the input before a slot starts, and the slot's
 * state callback tears it down again. createJackClient must run before any other command for the
 * id, and clear removes the listener and the instance.
 */
package com.sec.soloist.doc.instruments.sampler;

import com.sec.soloist.doc.iface.ISampler$Parameter;
import com.sec.soloist.driver.Message$ParameterChange$Builder;
import com.sec.soloist.driver.Message$Preview$Info$Builder;
import com.sec.soloist.driver.Message$Preview$Builder;
import com.sec.soloist.driver.Message$Preview$Info;
import com.sec.soloist.driver.Message$Preview;
import com.sec.soloist.doc.MidiDeviceInfo;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IPreviewListener;
import com.sec.soloist.doc.iface.ISampleSlot;
import com.sec.soloist.doc.iface.ISampler;
import com.sec.soloist.doc.iface.ISolDriver;
import com.sec.soloist.doc.instruments.AbstractCustomInstrument;
import com.sec.soloist.doc.instruments.sampler.slot.SampleSlot;
import com.sec.soloist.doc.instruments.sampler.slot.StateRecording.RecordingStatusListener;
import com.sec.soloist.doc.port.Log;
import com.sec.soloist.driver.Message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.sec.soloist.doc.iface.IPreviewListener$PreviewParams;
import com.sec.soloist.doc.iface.ISampleSlot$State;
import com.sec.soloist.doc.iface.ISampleSlot$StateListener;
import com.sec.soloist.doc.iface.ISampler$FilterMode;
import com.sec.soloist.doc.iface.ISampler$Mode;
import com.sec.soloist.doc.iface.ISolDriver$OnMessageReceivedListener;
import com.sec.soloist.driver.Message$Command;
import com.sec.soloist.driver.Message$Command$Cmd;
import com.sec.soloist.driver.Message$ParameterChange;
import com.sec.soloist.driver.Message$PortInfo;
import com.sec.soloist.driver.Message$Sampler;
import com.sec.soloist.driver.Message$Sampler$Cmd;
import com.sec.soloist.driver.Message$Sampler$CreateInstance;
import com.sec.soloist.driver.Message$Sampler$SlotCommand;
import com.sec.soloist.driver.Message$Sampler$SlotList;
import com.sec.soloist.driver.Message$Command$Builder;
import com.sec.soloist.driver.Message$Sampler$Builder;
import com.sec.soloist.driver.Message$Sampler$SlotList$Builder;
/**
 * Acts both as the state listener and as the message sender of its slots, which is why the
 * constructor passes this twice to each SampleSlot.
 */
final class Sampler extends AbstractCustomInstrument
        implements ISampleSlot$StateListener, ISampler, MessageSender, Serializable {

    static final String TAG = "sc:j:" + Sampler.class.getSimpleName();
    private static final long serialVersionUID = 1L;

    /**
     * Receives the note events forwarded by noteOn and noteOff; onLoad also hands it the MIDI
     * device info built by init.
     */
    private final IChannel mChannel;

    /**
     * Holds exactly four slots, created in the constructor, where each slot's index in the list is
     * the number it was built with; getSampleSlot relies on that size.
     */
    private final List mSampleSlots = new ArrayList();
    /**
     * Ordered and may repeat a slot; only SampleSlot instances get in, because setCycle runs
     * checkInstances first.
     */
    private final List mSampleCycle = new ArrayList();
    /**
     * Last value sent for each parameter; getParameter reads from it and init resends every entry.
     */
    private final Map mParameterValues = new HashMap();
    private final Set mMixModeSlots = new HashSet();
    /**
     * Null means no slot is active; the driver is then sent -1 as the slot id.
     */
    private ISampleSlot mSingleModeSlot;
    private ISampler$Mode mMode = ISampler$Mode.SINGLE;
    private ISampler$FilterMode mFilterMode = ISampler$FilterMode.OFF;

    private static final String MIDI_IN = "midiIn";
    private static final String MIDI_OUT = "midiOut";
    private static final String PCM_OUT_LEFT = "leftOutPCM";
    private static final String PCM_OUT_RIGHT = "rightOutPCM";
    private static final String PCM_IN_LEFT = "leftInPCM";
    private static final String PCM_IN_RIGHT = "rightInPCM";

    /**
     * Not serialized, so init builds it again on every construction and onLoad.
     */
    transient private MidiDeviceInfo mMidiDeviceInfo;

    /**
     * Recording state is transient: after deserialization it starts as null and false, so a
     * restored sampler never counts as recording.
     */
    private transient SampleSlot mRecordingSlot;
    private transient boolean mRecording;

    /**
     * Not final because onLoad replaces it; every message key, port name and driver command uses
     * it, so it must be set before any of them is built.
     */
    private int mId;

    transient private ISolDriver$OnMessageReceivedListener mPreviewReceivedListener;
    transient IPreviewListener mPreviewListener;
    /**
     * The preview last loaded; its id is matched against driver replies, and it is cleared by
     * stopPreview(true).
     */
    transient Message$Preview mCurrentPreview;

    /**
     * The driver instance is created before the slots and before init, because init's replayed
     * commands are addressed to this id.
     */
    Sampler(IChannel channel, int id) {
        mChannel = channel;
        mId = id;

        createJackClient();

        for (int i = 0; i < 4; i++) {
            mSampleSlots.add(new SampleSlot(i, mId, this, this));
        }
        init();
    }

    /**
     * Rebuilds transient state and replays stored settings; it runs from the constructor and again
     * from onLoad with the new id.
     */
    private synchronized void init() {
        mMidiDeviceInfo = MidiDeviceInfo.createInternalInstrumentInfo(getPortName(MIDI_IN),
                getPortName(MIDI_OUT),
                null,
                getPortName(PCM_OUT_LEFT),
                getPortName(PCM_OUT_RIGHT));

        // The reply's second token is the event type, and for loaded and error replies the third
        // is the preview id.
        mPreviewReceivedListener = new ISolDriver$OnMessageReceivedListener() {
            @Override
            public void OnMessageReceived(final String msg) {
                final String[] tokens = msg.split(" ");
                final String type = tokens[1];
                if (type.equals("preview_loaded")) {
                    // A reply whose id differs from mCurrentPreview belongs to a preview replaced
                    // by a newer loadPreview and is only logged.
                    final long id = Long.valueOf(tokens[2]);
                    if (mCurrentPreview != null && mCurrentPreview.getId() == id) {
                        Log.nD(TAG, "Preview loaded");
                        if (mPreviewListener != null)
                            mPreviewListener.onLoaded();
                    } else {
                        Log.d(TAG, "Ignored outdated loaded reponse with id " + id);
                    }
                } else if (type.equals("preview_started")) {
                    // Started and stopped replies carry no id check, so they reach the listener
                    // whichever preview sent them.
                    Log.nD(TAG, "Preview started");
                    if (mPreviewListener != null)
                        mPreviewListener.onStarted();
                } else if (type.equals("preview_stopped")) {
                    Log.nD(TAG, "Preview stopped");
                    if (mPreviewListener != null)
                        mPreviewListener.onStopped();
                } else if (type.equals("preview_error")) {
                    final long id = Long.valueOf(tokens[2]);
                    if (mCurrentPreview != null && mCurrentPreview.getId() == id) {
                        Log.nD(TAG, "Preview failed");
                        if (mPreviewListener != null)
                            mPreviewListener.onFailed();
                    } else {
                        Log.d(TAG, "Ignored outdated error reponse with id " + id);
                    }
                } else {
                    Log.w(TAG, "Unsupported message: " + msg);
                }
            }
        };

        // Registered under "Sampler<id>Preview"; clear unregisters the same key, so the id must
        // not change between the two calls.
        SolDriver.getInst().registerMessageListener(getPreviewMessageKey(), mPreviewReceivedListener);

        // Each setter sends the default and stores it in the map before the loop resends every
        // stored entry.
        setGateLevel(ISampler$Parameter.SAMPLER_NOISE_GATE_LEVEL.getDefault());
        setGlobalVolume(ISampler$Parameter.SAMPLER_GLOBAL_VOLUME_DB.getDefault());
        // Each setParameter in the loop only rewrites a key already in the map, so the map's
        // structure does not change while it is being iterated.
        for (Map.Entry<ISampler$Parameter, Float> entry : (Set<Map.Entry<ISampler$Parameter, Float>>) mParameterValues.entrySet())
            setParameter(entry.getKey(), entry.getValue());

        // Replays mode, single-mode slot, cycle and mix set so the driver matches the Java state,
        // for example after onLoad.
        sendSetModeCmd(getMode());
        sendSetSingleModeSlot(getSingleModeSlot());
        sendSetCycleCmd(mSampleCycle);
        sendMixModeSlotsCmd(mMixModeSlots);
    }

    private String getSlotMessageKey(int slot) {
        return "Sampler" + getId() + "Slot" + slot;
    }

    private String getMessageKey() {
        return "Sampler" + getId();
    }

    /**
     * For id 2 this gives "Sampler2Preview".
     */
    private String getPreviewMessageKey() {
        return getMessageKey() + "Preview";
    }

    /**
     * For id 2 and "midiIn" this gives "SamplerClient2:midiIn"; createJackClient sends only the
     * part after the colon.
     */
    private String getPortName(String postfix) {
        return "SamplerClient" + getId() + ":" + postfix;
    }

    @Override
    public int getInstrumentType() {
        return INSTRUMENT_TYPE_SAMPLER;
    }

    /**
     * Moves a value saved under NOISE_GATE_LEVEL to SAMPLER_NOISE_GATE_LEVEL; onLoad runs it
     * before init so the replay uses the new key.
     */
    @Override
    public void enumMigration() {
        if (mParameterValues.containsKey(ISampler$Parameter.NOISE_GATE_LEVEL)) {
            mParameterValues.put(
                    ISampler$Parameter.SAMPLER_NOISE_GATE_LEVEL,
                    mParameterValues.get(ISampler$Parameter.NOISE_GATE_LEVEL));
            mParameterValues.remove(ISampler$Parameter.NOISE_GATE_LEVEL);
        }
    }

    @Override
    public void noteOn(int pitch, int velocity) {
        mChannel.noteOn(pitch, velocity);
    }

    @Override
    public void noteOff(int pitch) {
        mChannel.noteOff(pitch);
    }

    /**
     * The driver gets the mode's ordinal, so reordering the enum constants changes what the driver
     * receives.
     */
    @Override
    public synchronized void setMode(ISampler$Mode mode) {
        mMode = mode;
        sendSetModeCmd(mode);
    }

    private void sendSetModeCmd(ISampler$Mode mode) {
        Log.d(TAG, "Sending set mode command, mode: " + mode);
        Message$Command cmd = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.SAMPLER)
                .setSampler(Message$Sampler.newBuilder().setId(getId())
                        .setType(Message$Sampler$Cmd.SET_MODE)
                        .setMode(mode.ordinal()))
                .build();
        SolDriver.getInst().sendCommand(cmd.toByteArray());
    }

    @Override
    public synchronized ISampler$Mode getMode() {
        return mMode;
    }

    @Override
    public synchronized void setSingleModeSlot(ISampleSlot slot) {
        // Checked before storing, so a slot that is not a SampleSlot throws and leaves the current
        // slot unchanged.
        if (slot != null)
            checkInstances(Collections.singletonList(slot));
        mSingleModeSlot = slot;
        sendSetSingleModeSlot(slot);
    }

    private void sendSetSingleModeSlot(ISampleSlot slot) {
        int id;
        if (slot == null) {
            Log.d(TAG, "Clearing active slot for single mode.");
            id = -1;
        } else {
            Log.d(TAG, "Sending set single mode slot command, slot: " + slot.getId());
            id = slot.getId();
        }
        sendSamplerCmd(Message$Sampler.newBuilder().setId(getId())
                .setType(Message$Sampler$Cmd.SLOT_SINGLE_ID)
                .setSingleModeSlotId(id));
    }

    @Override
    public synchronized ISampleSlot getSingleModeSlot() {
        return mSingleModeSlot;
    }

    /**
     * The range is inclusive at both ends; an out-of-range value throws before anything is sent or
     * stored. The parameter travels by its enum name.
     */
    private synchronized void setParameter(ISampler$Parameter parameter, float value) {
        final float min = parameter.getMin();
        final float max = parameter.getMax();
        if (value < min || value > max)
            throw new IllegalArgumentException("Value " + value + " is out of allowed range ("
                    + min + " - " + max + ")");
        Message$Command$Builder commandBuilder = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.SAMPLER);
        Message$Sampler$Builder samplerBuilder = Message$Sampler.newBuilder()
                .setType(Message$Sampler$Cmd.PARAMETER_CHANGE);
        samplerBuilder.setId(getId());
        Message$ParameterChange$Builder changeBuilder =
                Message$ParameterChange.newBuilder();
        changeBuilder.setParameterName(parameter.name()).setValue(value);
        samplerBuilder.setParameterChange(changeBuilder);
        commandBuilder.setSampler(samplerBuilder);
        Log.d(TAG, "Setting parameter " + parameter + " to value " + value);
        SolDriver.getInst().sendCommand(commandBuilder.build().toByteArray());
        // Stored only after the command is built and sent, so the map reflects what was sent.
        mParameterValues.put(parameter, value);
    }

    /**
     * Returns the value last passed through setParameter for that parameter.
     */
    private synchronized float getParameter(ISampler$Parameter parameter) {
        return (Float) mParameterValues.get(parameter);
    }

    @Override
    public synchronized boolean startRecording() {
        // Records into the single-mode slot; when none is set the null slot makes the full
        // overload return false.
        return startRecording(getSingleModeSlot());
    }

    @Override
    public synchronized boolean startRecording(ISampleSlot slot) {
        return startRecording(slot, null);
    }

    @Override
    public synchronized boolean startRecording(ISampleSlot slot,
                                               RecordingStatusListener listener) {
        return startRecording(slot, 0.0F, listener);
    }

    /**
     * Refuses when already recording or when no slot is given. The recording input is connected
     * before the slot starts and disconnected again if the slot refuses. The slot must be a
     * SampleSlot, since it is cast. The flags are set only on success; onRecordStop clears them.
     */
    @Override
    public boolean startRecording(ISampleSlot slot,
                                  float delay,
                                  RecordingStatusListener listener) {
        if (isRecording()) {
            Log.e(TAG,
                    "unable to start recording, reason: Already recording!");
            return false;
        }
        if (slot == null) {
            Log.e(TAG,
                    "unable to start recording, reason: No slot selected!");
            return false;
        }
        connectRecordingSource();
        if (!((SampleSlot) slot).startRecording(delay, listener)) {
            disconnectRecordingSource();
            return false;
        }
        mRecordingSlot = (SampleSlot) slot;
        mRecording = true;
        return true;
    }

    @Override
    public synchronized void stopRecording() {
        // Only asks the slot to stop; the flags are reset later, when the slot reports leaving
        // RECORDING through onStateChanged.
        if (isRecording())
            mRecordingSlot.stopRecording();
    }

    @Override
    public synchronized boolean isRecording() {
        return mRecording;
    }

    @Override
    public ISampleSlot getSampleSlot(int slot) {
        // Valid indices are 0 to 3; for example getSampleSlot(4) throws.
        if (slot < 0 || slot >= 4)
            throw new IllegalArgumentException("There is no slot " + slot);
        return (ISampleSlot) mSampleSlots.get(slot);
    }

    @Override
    public List getSampleSlots() {
        // Returns a copy, so callers cannot add or remove slots.
        return new ArrayList(mSampleSlots);
    }

    @Override
    public synchronized void setCycle(List sampleCycle) {
        // Validation happens before clear, so an invalid list keeps the old cycle; null or empty
        // leaves the cycle empty.
        if (sampleCycle != null)
            checkInstances(sampleCycle);
        mSampleCycle.clear();
        if (sampleCycle != null && !sampleCycle.isEmpty())
            mSampleCycle.addAll(sampleCycle);
        sendSetCycleCmd(mSampleCycle);
    }

    /**
     * Accepts only SampleSlot, because the driver knows only the slots it created for this
     * sampler.
     */
    private static void checkInstances(Collection sampleCycle) {
        for (Object slot : sampleCycle)
            if (!(slot instanceof SampleSlot))
                throw new IllegalArgumentException("Using of other slots than internal is not allowed!");
    }

    /**
     * For the list slot2, slot0 it logs "Setting cycle to: 2->0" and sends the ids 2 and 0 in that
     * order; an empty list sends no ids.
     */
    private void sendSetCycleCmd(List slots) {
        StringBuilder builder = new StringBuilder();
        builder.append("Setting cycle to: ");
        if (slots.isEmpty()) {
            builder.append("empty");
        } else {
            Iterator iterator = slots.iterator();
            while (iterator.hasNext()) {
                ISampleSlot slot = (ISampleSlot) iterator.next();
                builder.append(slot.getId());
                if (iterator.hasNext())
                    builder.append("->");
            }
        }
        Log.d(TAG, builder.toString());
        Message$Sampler$SlotList$Builder slotBuilder = Message$Sampler$SlotList.newBuilder();
        for (ISampleSlot slot : (List<ISampleSlot>) slots) {
            slotBuilder.addSlotId(slot.getId());
        }
        Message$Command cmd = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.SAMPLER)
                .setSampler(Message$Sampler.newBuilder().setId(getId())
                        .setType(Message$Sampler$Cmd.SLOT_CYCLE_LIST)
                        .setSlotList(slotBuilder))
                .build();
        SolDriver.getInst().sendCommand(cmd.toByteArray());
    }

    @Override
    public synchronized List getCycle() {
        return new ArrayList(mSampleCycle);
    }

    @Override
    public void setMixModeSlots(Set slots) {
        // Same rule as setCycle: it validates first, then replaces; null or empty clears. As a Set
        // it holds each slot once.
        if (slots != null)
            checkInstances(slots);
        mMixModeSlots.clear();
        if (slots != null && !slots.isEmpty())
            mMixModeSlots.addAll(slots);
        sendMixModeSlotsCmd(mMixModeSlots);
    }

    @Override
    public void setGateLevel(float value) {
        setParameter(ISampler$Parameter.SAMPLER_NOISE_GATE_LEVEL, value);
    }

    @Override
    public void setGlobalVolume(float globalVolumeDb) {
        setParameter(ISampler$Parameter.SAMPLER_GLOBAL_VOLUME_DB, globalVolumeDb);
    }

    /**
     * Null disables the callbacks, because every call in the reply listener checks for null.
     */
    @Override
    public void setPreviewListener(IPreviewListener listener) {
        mPreviewListener = listener;
    }

    @Override
    public void loadPreview(final List params, final boolean play) {
        final Message$Preview$Builder startBuilder = Message$Preview.newBuilder();
        startBuilder.setPlay(play);

        // nanoTime serves as the preview id that driver replies are matched against; each load
        // replaces mCurrentPreview, so replies for older ids are ignored.
        final long id = System.nanoTime();
        startBuilder.setId(id);
        Log.i(TAG, "Loading preview " + startBuilder.getId());

        Message$Preview$Info$Builder infoBuilder = Message$Preview$Info.newBuilder();
        // One Info per params entry; the reused builder sets all four fields each pass, so no
        // value carries over from the entry before.
        for (Object o : params) {
            IPreviewListener$PreviewParams pp = (IPreviewListener$PreviewParams) o;
            startBuilder.addInfos(infoBuilder.setInputFile(pp.inputFile)
                    .setOrigBpm(pp.originalBpm)
                    .setDesiredBpm(pp.desiredBpm)
                    .setGain(pp.gain)
                    .build());
        }

        // Kept so playPreview and stopPreview can send the same preview again.
        mCurrentPreview = startBuilder.build();

        sendSamplerCmd(Message$Sampler.newBuilder().setId(getId())
                .setType(Message$Sampler$Cmd.LOAD_PREVIEW)
                .setPreview(mCurrentPreview));
    }

    @Override
    public void playPreview() {
        // Without a loaded preview nothing is sent.
        if (mCurrentPreview == null) {
            Log.w(TAG, "Tried to play preview with no preview loaded");
            return;
        }
        Log.i(TAG, "Playing preview " + mCurrentPreview.getId());
        sendSamplerCmd(Message$Sampler.newBuilder().setId(getId())
                .setType(Message$Sampler$Cmd.PLAY_PREVIEW)
                .setPreview(mCurrentPreview));
    }

    @Override
    public void stopPreview(final boolean clear) {
        final Message$Preview$Builder stopBuilder = Message$Preview.newBuilder();
        // With no preview the stop goes out with id -1; otherwise mergeFrom copies the current
        // preview, id included, so the driver stops that one.
        if (mCurrentPreview == null) {
            Log.i(TAG, "Stop preview with no preview loaded - clear: " + clear);
            stopBuilder.setId(-1L);
        } else {
            Log.i(TAG, "Stopping preview " + mCurrentPreview.getId() + ", clear: " + clear);
            stopBuilder.mergeFrom(mCurrentPreview);
        }
        stopBuilder.setClear(clear);
        sendSamplerCmd(Message$Sampler.newBuilder().setId(getId())
                .setType(Message$Sampler$Cmd.STOP_PREVIEW)
                .setPreview(stopBuilder));
        // Do not keep preview state
        if (clear)
            mCurrentPreview = null;
    }

    /**
     * Wraps any sampler message in a SAMPLER command and sends its bytes to the driver.
     */
    private void sendSamplerCmd(final Message$Sampler$Builder samplerBuilder) {
        sendSamplerCmd(samplerBuilder.build());
    }

    private void sendSamplerCmd(final Message$Sampler samplerMessage) {
        Message$Command filterCmd = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.SAMPLER)
                .setSampler(samplerMessage)
                .build();
        SolDriver.getInst().sendCommand(filterCmd.toByteArray());
    }

    @Override
    public float getGateLevel() {
        return getParameter(ISampler$Parameter.SAMPLER_NOISE_GATE_LEVEL);
    }

    private void sendMixModeSlotsCmd(Set slots) {
        StringBuilder builder = new StringBuilder();
        builder.append("Setting mix mode to play slots: ");
        if (slots.isEmpty()) {
            builder.append("empty");
        } else {
            // HashSet order is not fixed, so for slots 1 and 3 the log may read "1, 3" or "3, 1",
            // and the ids are sent in that same order.
            Iterator iterator = slots.iterator();
            while (iterator.hasNext()) {
                ISampleSlot slot = (ISampleSlot) iterator.next();
                builder.append(slot.getId());
                if (iterator.hasNext())
                    builder.append(", ");
            }
        }
        Log.d(TAG, builder.toString());
        Message$Sampler$SlotList$Builder slotBuilder = Message$Sampler$SlotList.newBuilder();
        for (Object slot : slots) {
            slotBuilder.addSlotId(((ISampleSlot) slot).getId());
        }
        sendSamplerCmd(Message$Sampler.newBuilder().setId(getId())
                .setType(Message$Sampler$Cmd.SLOT_MIX_LIST)
                .setSlotList(slotBuilder));
    }

    @Override
    public Set getMixModeSlots() {
        // Returns a copy, so callers cannot change the stored set.
        return new HashSet(mMixModeSlots);
    }

    /**
     * Called after deserialization with a new id. The id is set first, because createJackClient,
     * the port names and the message keys all use it. Migration runs before init so the replay
     * uses the new parameter keys, the slots are reloaded before init replays slot ids, and the
     * MIDI device is handed to the channel only after init has built it.
     */
    @Override
    public void onLoad(final int id) {
        Log.d(TAG, "onLoad()");
        mId = id;
        createJackClient();
        enumMigration();
        for (final SampleSlot slot : (List<SampleSlot>) mSampleSlots) {
            slot.onLoad(mId, this);
        }
        init();
        mChannel.setMidiDevice(mMidiDeviceInfo);
    }

    /**
     * Uses the current id for the listener key and the delete command, so it must run before the
     * id is replaced.
     */
    @Override
    public void clear() {
        for (SampleSlot slot : (List<SampleSlot>) mSampleSlots) {
            if (slot != null)
                slot.clear();
        }
        SolDriver.getInst().unregisterMessageListener(getPreviewMessageKey());
        deleteJackClient();
    }

    /**
     * Asks the driver to create this sampler's instance with two MIDI and four PCM ports, sending
     * the bare port postfixes.
     */
    public void createJackClient() {
        Log.d(TAG, "Creating jack client");
        Message$PortInfo info =
                Message$PortInfo.newBuilder()
                        .setInputMidiPortName(MIDI_IN)
                        .setOutputMidiPortName(MIDI_OUT)
                        .setOutputLeftPCMPortName(PCM_OUT_LEFT)
                        .setOutputRightPCMPortName(PCM_OUT_RIGHT)
                        .setInputLeftPCMPortName(PCM_IN_LEFT)
                        .setInputRightPCMPortName(PCM_IN_RIGHT).build();
        Message$Command cmd = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.SAMPLER)
                .setSampler(Message$Sampler.newBuilder()
                        .setId(getId())
                        .setType(Message$Sampler$Cmd.CREATE_INSTANCE)
                        .setCreateInstance(
                                Message$Sampler$CreateInstance.newBuilder()
                                        .setPortInfo(info))).build();
        SolDriver.getInst().sendCommand(cmd.toByteArray());
    }

    /**
     * Removes the instance created by createJackClient for the same id.
     */
    public void deleteJackClient() {
        Log.d(TAG, "Deleting jack client");

        Message$Command cmd = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.SAMPLER)
                .setSampler(Message$Sampler.newBuilder()
                        .setId(getId())
                        .setType(Message$Sampler$Cmd.DELETE_INSTANCE)).build();
        SolDriver.getInst().sendCommand(cmd.toByteArray());
    }

    @Override
    public boolean canSaveAudioSlots() {
        return true;
    }

    @Override
    public MidiDeviceInfo getMidiDeviceInfo() {
        return mMidiDeviceInfo;
    }

    /**
     * Returns a copy of the four slots, the same list getSampleSlots gives.
     */
    @Override
    public List getAudioSlots() {
        return new ArrayList(mSampleSlots);
    }

    /**
     * The four PCM port getters give the base class the full client-prefixed names; the input
     * ports appear only here, not in the MIDI device info.
     */
    @Override
    protected String getInputLeftPCMPort() {
        return getPortName(PCM_IN_LEFT);
    }

    @Override
    protected String getInputRightPCMPort() {
        return getPortName(PCM_IN_RIGHT);
    }

    @Override
    protected String getOutputLeftPCMPort() {
        return getPortName(PCM_OUT_LEFT);
    }

    @Override
    protected String getOutputRightPCMPort() {
        return getPortName(PCM_OUT_RIGHT);
    }

    private int getChannelId() {
        return mChannel.getCh();
    }

    public int getId() {
        return mId;
    }

    /**
     * Slots use this, as the MessageSender passed in the constructor, to reach the driver; it
     * wraps their command with this sampler's id.
     */
    @Override
    public void sendSlotCommand(
            Message$Sampler$SlotCommand slotCommand) {
        final Message$Command cmd = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.SAMPLER)
                .setSampler(Message$Sampler.newBuilder().setId(getId()).setType(
                        Message$Sampler$Cmd.SLOT_COMMAND)
                        .setSlotCmd(slotCommand)).build();
        SolDriver.getInst().sendCommand(cmd.toByteArray());
    }

    /**
     * Undoes startRecording: it disconnects the input and resets both flags so a new recording can
     * start.
     */
    private void onRecordStop() {
        disconnectRecordingSource();
        mRecording = false;
        mRecordingSlot = null;
    }

    @Override
    public void onStateChanged(ISampleSlot slot,
                               ISampleSlot$State oldState,
                               ISampleSlot$State newState) {
        // Any change out of RECORDING, whatever the new state, ends recording here; stopRecording
        // and a slot stopping on its own both reach this path.
        if (oldState == ISampleSlot$State.RECORDING)
            onRecordStop();
    }

}
