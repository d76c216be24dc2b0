/*
 * Binds one MIDI channel number to a mixer track and a synth device, and turns note, control
 * change, pitch bend and synth parameter calls into commands sent through the SolDriver singleton.
 * Played events are also passed to the MidiReceiver, which records them. Synth parameters are kept
 * per preset. Storing values updates the local map and then pushes that preset's whole map to the
 * driver, but only once a track exists. createTrack or attachTrack must come before deleteTrack
 * and setMidiDevice, which throw without a track, and most note, controller, pitch bend and
 * clear-notes calls hold the receiver's music-info lock. After restoring, onLoad takes a new
 * channel number and resends the synth setup and every stored parameter map.
 */
package com.sec.soloist.doc.cmd;

import com.sec.soloist.doc.MidiDeviceInfo;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMixer;
import com.sec.soloist.doc.iface.ITrack;
import com.sec.soloist.doc.port.SolLog;
import com.sec.soloist.driver.Message;
import com.sec.soloist.driver.Message$Command;
import com.sec.soloist.driver.Message$Midi;
import com.sec.soloist.driver.Message$Synth;
import com.sec.soloist.driver.Message$Synth$parameters;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Set;

import com.sec.soloist.driver.Message$Command$Cmd;
import com.sec.soloist.driver.Message$Synth$Cmd;
import com.sec.soloist.driver.Message$Midi$Cmd;
import com.sec.soloist.driver.Message$Midi$ControlChange;
import com.sec.soloist.driver.Message$Midi$PitchBend;
import com.sec.soloist.driver.Message$Synth$Builder;
class Channel implements IChannel, Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Combined with the track id to name the default synth's ports, so track 3 gives names such as
     * "SynthClient3:midi-in".
     */
    private static final String SYNTH_CLIENT = "SynthClient";
    /**
     * Set by the constructor, then replaced in onLoad with a number taken from the channel
     * manager; clear hands it back to that manager.
     */
    private int mCh;
    private ITrack mTrack;
    private MidiDeviceInfo mMidiDeviceInfo;
    /**
     * Maps a preset number to a raw HashMap from Integer parameter id to Double value. Read it
     * through getParam, which recreates it when it is null.
     */
    private HashMap mParams = new HashMap();
    private MidiReceiver mReceiver;
    /**
     * A value of -1 selects synth type 1 and the analog default device; any other value selects
     * synth type 0.
     */
    private int mProgramId;
    private String mPresetFile;
    private int mBank;
    private int mPreset;
    private int mRouterType;
    @SuppressWarnings("rawtypes")
    private HashMap mExtras = new HashMap();
    private static final String TAG = Channel.class.getSimpleName();

    @SuppressWarnings("rawtypes")
    Channel(MidiReceiver receiver, int ch, int program, String presetFile, HashMap params, int bank, int preset,
            int routerType) {
        mReceiver = receiver;
        mCh = ch;
        mProgramId = program;
        mPresetFile = presetFile;
        mBank = bank;
        mPreset = preset;
        mRouterType = routerType;
        // The starting parameters are only stored under the starting preset here. They reach the
        // driver later, once a track exists.
        getParam().put(preset, params);
    }

    /**
     * Does nothing without a track. Otherwise it sends PROGRAM_CHANGE with the channel, track id,
     * synth type, preset path (an empty string when null), bank, preset and router type. It then
     * resends the current preset's stored parameters, so they are applied after the program
     * change.
     */
    private void sendCmdForProgramChange() {
        if (mTrack != null) {
            Message$Command command = Message$Command.newBuilder()
                    .setType(Message$Command$Cmd.SYNTH)
                    .setSynth(
                            Message$Synth.newBuilder()
                                    .setType(Message$Synth$Cmd.PROGRAM_CHANGE)
                                    .setCh(mCh)
                                    .setTrackId(mTrack.getId())
                                    .setSynthType(mProgramId == -1 ? 1 : 0)
                                    .setPresetPath(mPresetFile == null ? "" : mPresetFile).setBank(mBank)
                                    .setPreset(mPreset).setRouterType(mRouterType)).build();
            SolDriver.getInst().sendCommand(command.toByteArray());
            setParamsToDriver(mPreset);
        }
    }

    private boolean hasDefaultSynth() {
        return mMidiDeviceInfo != null && mMidiDeviceInfo.isDefaultSynth();
    }

    /**
     * Runs on a restored channel. It takes a fresh channel number instead of keeping the stored
     * one. The default synth and program change are resent only when the device is the default
     * synth and a track is attached.
     */
    void onLoad() {
        if (mExtras == null) {
            mExtras = new HashMap();
        }
        mCh = mReceiver.getChannelManager().assignChannel();
        if (mMidiDeviceInfo != null && mMidiDeviceInfo.isDefaultSynth() && mTrack != null) {
            sendCreateDefaultSynthToDriver();
            sendCmdForProgramChange();
        }
        // Pushes every preset's map. When the program change above was sent, the current preset's
        // map goes out twice. Keys must be boxed Integers, or the cast throws.
        for (Object preset : getParam().keySet()) {
            setParamsToDriver((Integer) preset);
        }
    }

    private void setParamsToDriver() {
        setParamsToDriver(mPreset);
    }

    @SuppressWarnings("rawtypes")
    private void setParamsToDriver(int preset) {
        if (mTrack != null && getParam().get(preset) != null) {
            HashMap paramMap = (HashMap) getParam().get(preset);
            Message$Synth$Builder builder = Message$Synth.newBuilder()
                    .setType(Message$Synth$Cmd.SET_PARAM)
                    .setTrackId(mTrack.getId())
                    .setCh(mCh)
                    .setPreset(preset);
            for (Object id : paramMap.keySet()) {
                builder.addParam(Message$Synth$parameters.newBuilder().setId((Integer) id).setValue((Double) paramMap.get(id))
                        .build());
            }
            Message$Command command = Message$Command.newBuilder().setType(Message$Command$Cmd.SYNTH).setSynth(builder).build();
            SolDriver.getInst().sendCommand(command.toByteArray());
        }
    }

    /**
     * Sends a single parameter under the current preset without touching the stored map. The
     * caller stores the value separately.
     */
    private void setParamsToDriver(int id, double value) {
        if (mTrack == null) {
            return;
        }
        Message$Synth$Builder builder = Message$Synth.newBuilder()
                .setType(Message$Synth$Cmd.SET_PARAM)
                .setTrackId(mTrack.getId())
                .setCh(mCh)
                .setPreset(mPreset);
        builder.addParam(Message$Synth$parameters.newBuilder().setId(id).setValue(value).build());
        Message$Command command = Message$Command.newBuilder().setType(Message$Command$Cmd.SYNTH).setSynth(builder).build();
        SolDriver.getInst().sendCommand(command.toByteArray());
    }

    @Override
    public int getCh() {
        return mCh;
    }

    @Override
    public int getProgramId() {
        return mProgramId;
    }

    @Override
    public String getPresetFile() {
        return mPresetFile;
    }

    @Override
    public int getRouterType() {
        return mRouterType;
    }

    @Override
    public void loadPresetFile(int programId, String file, @SuppressWarnings("rawtypes") HashMap params, int bank,
            int preset, int routerType) {
        // The fields are set before the parameters are merged. setParamValues pushes the new
        // preset's map, and the program change then sends the same map again after the program has
        // been set.
        synchronized (mReceiver.mMusicInfo.getLock()) {
            mProgramId = programId;
            mPresetFile = file;
            mBank = bank;
            mPreset = preset;
            mRouterType = routerType;
            setParamValues(params);
            sendCmdForProgramChange();
        }
    }

    @Override
    public int getBank() {
        return mBank;
    }

    @Override
    public int getPreset() {
        return mPreset;
    }

    /**
     * Only changes the field. Nothing is sent to the driver, so later parameter calls simply
     * target the new preset.
     */
    @Override
    public void setPreset(int preset) {
        this.mPreset = preset;
    }

    @Override
    public void clear() {
        // The channel number goes back to the manager first. The reset command below still carries
        // the old mCh, because the field is left unchanged.
        mReceiver.getChannelManager().clearChannel(mCh);
        // Sends CC 121 (0x79), which MIDI defines as Reset All Controllers. Without a track,
        // getTrackIdx gives -1 and the command is still sent.
        Message$Command command = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.MIDI)
                .setMidi(Message$Midi.newBuilder()
                        .setType(Message$Midi$Cmd.CONTROL_CHANGE)
                        .setControlChange(Message$Midi$ControlChange.newBuilder()
                                .setTrack(getTrackIdx())
                                .setCh(mCh)
                                .setControl(0x79)
                                .setVal(0)
                                .setIsMixerCC(false))).build();
        SolDriver.getInst().sendCommand(command.toByteArray());
        // Disconnect runs last and does nothing when no track or device is attached.
        disconnect();
    }

    @Override
    public void noteOn(int note, int velocity, int delay, Serializable tag) {
        synchronized (mReceiver.mMusicInfo.getLock()) {
            // The recorded time is the scaled driver time from sendNoteOn plus the caller's delay.
            // With a returned time of 480 at 60 BPM and a delay of 10, the time is 480*60/120+10 =
            // 250.
            mReceiver.noteOn(this, sendNoteOn(note, velocity) + delay, note, velocity, tag, true);
        }
    }

    @Override
    public void noteOn(int note, int velocity) {
        // Plays and records with no delay and no tag.
        noteOn(note, velocity, 0, null);
    }

    @Override
    public void noteOn(int note, int velocity, PLAY_OPTION option) {
        synchronized (mReceiver.mMusicInfo.getLock()) {
            // NORMAL plays and records, SKIP_RECORDING only plays, and SKIP_SOUND records at the
            // current transport time without sound. A null option makes the switch throw
            // NullPointerException.
            switch (option) {
            case NORMAL:
                mReceiver.noteOn(this, sendNoteOn(note, velocity), note, velocity, null, true);
                break;
            case SKIP_RECORDING:
                sendNoteOn(note, velocity);
                break;
            case SKIP_SOUND:
                mReceiver.noteOn(this, getMidiPlayTransportTime(), note, velocity, null, true);
                break;
            }
        }
    }

    @Override
    public void noteOff(int note, int delay, Serializable tag) {
        synchronized (mReceiver.mMusicInfo.getLock()) {
            mReceiver.noteOff(this, sendNoteOff(note) + delay, note, true, tag);
        }
    }

    @Override
    public void noteOff(int note) {
        // Goes through the option form. noteOn(int,int) goes through the delay form instead, but
        // both play and record with no tag.
        noteOff(note, PLAY_OPTION.NORMAL);
    }

    @Override
    public void noteOff(int note, PLAY_OPTION option) {
        synchronized (mReceiver.mMusicInfo.getLock()) {
            switch (option) {
            case NORMAL:
                mReceiver.noteOff(this, sendNoteOff(note), note, true, null);
                break;
            case SKIP_RECORDING:
                sendNoteOff(note);
                break;
            case SKIP_SOUND:
                mReceiver.noteOff(this, getMidiPlayTransportTime(), note, true, null);
                break;
            }
        }
    }

    /**
     * Scales the driver's transport time by BPM/120 and adds the receiver's latency. For example,
     * 1000 at 60 BPM with a latency of 20 gives 1000*60/120+20 = 520. The result is truncated to
     * int.
     */
    private int getMidiPlayTransportTime() {
        return (int) ((float) SolDriver.getInst().getTransportTime() * mReceiver.mMusicInfo.getBPM() / 120f + mReceiver.mCurLatency);
    }

    public void setDirty() {
        mReceiver.mMusicInfo.setDirty();
    }

    private long sendNoteOn(int note, int velocity) {
        // The driver returns the event time, which is scaled by BPM/120 like transport time but
        // gets no latency added. For example, 480 at 240 BPM becomes 960. A note-off uses velocity
        // 0.
        return (long) ((float) SolDriver.getInst().sendPlayNoteEvent(true, getTrackIdx(), mCh, note, velocity)
                * mReceiver.mMusicInfo.getBPM() / 120f);
    }

    private long sendNoteOff(int note) {
        return (long) ((float) SolDriver.getInst().sendPlayNoteEvent(false, getTrackIdx(), mCh, note, 0)
                * mReceiver.mMusicInfo.getBPM() / 120f);
    }

    @Override
    public void sendControllChange(int control, int value, PLAY_OPTION option) {
        sendControllChange(control, value, null, option);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void sendControllChange(int control, int value, Double normalizedValue, PLAY_OPTION option) {
        // Controls below 127 are real MIDI CCs and follow the option. Ids of 127 and above are
        // synth parameters: they are sent as SET_PARAM whatever the option, and without taking the
        // lock.
        if (control < 127) {
            synchronized (mReceiver.mMusicInfo.getLock()) {
                switch (option) {
                case NORMAL:
                    // The sustain pedal may be kept from sounding, but under NORMAL it is still
                    // recorded.
                    if (!isBlockedCC(control)) {
                        sendControlChangeToDriver(control, value);
                    }
                    sendControlChangeToReceiver(control, value);
                    break;
                case SKIP_RECORDING:
                    if (!isBlockedCC(control)) {
                        sendControlChangeToDriver(control, value);
                    }
                    break;
                case SKIP_SOUND:
                    sendControlChangeToReceiver(control, value);
                    break;
                }
            }
        } else {
            // normalizedValue wins when present. Otherwise the int value is widened to a double.
            setParamsToDriver(control, normalizedValue != null ? normalizedValue : value);
        }
        // The current preset always stores the normalized value when one is given. So control 7
        // with value 100 and normalized 0.79 sends 100 to the driver but stores 0.79.
        if (normalizedValue != null) {
            setParamValue(mPreset, control, normalizedValue);
        } else {
            setParamValue(mPreset, control, value);
        }
    }

    private void sendControlChangeToReceiver(int control, int value) {
        // 176 is 0xB0, the MIDI control change status byte.
        mReceiver.setControlNote(this, 176, control, value);
    }

    private void sendControlChangeToDriver(int control, int value) {
        // The field is read once, so the null check and getId use the same reference.
        ITrack track = mTrack;
        if (track != null) {
            Message$Command command = Message$Command
                    .newBuilder()
                    .setType(Message$Command$Cmd.MIDI)
                    .setMidi(
                            Message$Midi.newBuilder()
                                    .setType(Message$Midi$Cmd.CONTROL_CHANGE)
                                    .setControlChange(
                                            Message$Midi$ControlChange.newBuilder().setTrack(track.getId()).setCh(getCh())
                                                    .setControl(control).setVal(value).setIsMixerCC(false))).build();
            SolDriver.getInst().sendCommand(command.toByteArray());
        }
    }

    /**
     * Only CC 64 (0x40, the sustain pedal) can be blocked, and only while the receiver's sustain
     * block flag is set.
     */
    private boolean isBlockedCC(int control) {
        if (control == 0x40) {
            return mReceiver.getCCBlockSustain();
        }
        return false;
    }

    @Override
    public void clearNotes() {
        synchronized (mReceiver.mMusicInfo.getLock()) {
            // Sends CC 123 (0x7b, All Notes Off) first, then CC 120 (0x78, All Sound Off) below,
            // both on this channel's track.
            Message$Command command = Message$Command.newBuilder()
                    .setType(Message$Command$Cmd.MIDI)
                    .setMidi(Message$Midi.newBuilder().setType(Message$Midi$Cmd.CONTROL_CHANGE)
                            .setControlChange(Message$Midi$ControlChange.newBuilder()
                                    .setTrack(getTrackIdx())
                                    .setCh(getCh())
                                    .setControl(0x7b).setVal(0)
                                    .setIsMixerCC(false))).build();
            SolDriver.getInst().sendCommand(command.toByteArray());
            command = Message$Command.newBuilder()
                    .setType(Message$Command$Cmd.MIDI)
                    .setMidi(Message$Midi.newBuilder().setType(Message$Midi$Cmd.CONTROL_CHANGE)
                            .setControlChange(Message$Midi$ControlChange.newBuilder()
                                    .setTrack(getTrackIdx())
                                    .setCh(getCh())
                                    .setControl(0x78)
                                    .setVal(0)
                                    .setIsMixerCC(false)))
                    .build();
            SolDriver.getInst().sendCommand(command.toByteArray());
        }
    }

    @Override
    public ITrack getTrack() {
        return mTrack;
    }

    @Override
    public ITrack createTrack(IMixer mixer, MidiDeviceInfo midiDeviceInfo) {
        // A channel holds at most one track. Call deleteTrack before creating another.
        if (mTrack != null || mMidiDeviceInfo != null) {
            throw new IllegalStateException("mTrack is exist");
        }
        mTrack = mixer.createTrack();
        // With no device given, the default synth is created for the new track. With a device
        // given, no synth command is sent. If the mixer returns null, the device argument is
        // stored and the program change below becomes a no-op.
        if (midiDeviceInfo == null && mTrack != null) {
            mMidiDeviceInfo = getDefaultSynthDeviceInfo();
            sendCreateDefaultSynthToDriver();
        } else {
            mMidiDeviceInfo = midiDeviceInfo;
        }
        // The program change goes out after the default synth is created.
        sendCmdForProgramChange();
        return mTrack;
    }

    @Override
    public void attachTrack(ITrack track, MidiDeviceInfo midiDeviceInfo) {
        if (track == null) {
            SolLog.w(TAG, "Attaching null track to the channel");
        }
        mTrack = track;
        mMidiDeviceInfo = midiDeviceInfo;
    }

    @Override
    public void deleteTrack(IMixer mixer) {
        if (mTrack == null) {
            throw new IllegalStateException("mTrack is null");
        }
        // The delete command reads mTrack's id, so it must run before mTrack is cleared.
        if (hasDefaultSynth()) {
            sendDeleteDefaultSynthToDriver();
        }
        mixer.deleteTrack(mTrack);
        mTrack = null;
        mMidiDeviceInfo = null;
    }

    @Override
    public void setMidiDevice(MidiDeviceInfo midiDeviceInfo) {
        if (mMidiDeviceInfo == null) {
            throw new IllegalStateException("mMidiDeviceInfo is null");
        }
        if (mTrack == null) {
            throw new IllegalStateException("mTrack is null");
        }
        if (midiDeviceInfo == null) {
            midiDeviceInfo = getDefaultSynthDeviceInfo();
        }
        if (mMidiDeviceInfo.isDefaultSynth()) {
            sendDeleteDefaultSynthToDriver();
        }
        if (midiDeviceInfo.isDefaultSynth()) {
            sendCreateDefaultSynthToDriver();
        }
        mMidiDeviceInfo = midiDeviceInfo;
    }

    private void sendCreateDefaultSynthToDriver() {
        // Reads mTrack without a null check, so every caller must already have a track.
        Message$Command command = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.SYNTH)
                .setSynth(Message$Synth.newBuilder()
                        .setType(Message$Synth$Cmd.CREATE_SYNTH)
                        .setTrackId(mTrack.getId())
                        .setSynthType(mProgramId == -1 ? 1 : 0))
                .build();
        SolDriver.getInst().sendCommand(command.toByteArray());
    }

    private void sendDeleteDefaultSynthToDriver() {
        Message$Command command = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.SYNTH)
                .setSynth(Message$Synth.newBuilder()
                        .setType(Message$Synth$Cmd.DELETE_SYNTH)
                        .setTrackId(mTrack.getId()))
                .build();
        SolDriver.getInst().sendCommand(command.toByteArray());
    }

    private MidiDeviceInfo getDefaultSynthDeviceInfo() {
        // For track 2, the names are "SynthClient2:midi-in", "SynthClient2:midi-out",
        // "SynthClient2:l_00" and "SynthClient2:r_00".
        String prefix = SYNTH_CLIENT + mTrack.getId();
        if (mProgramId == -1) {
            return MidiDeviceInfo.createDefaultAnalogSynthInfo(prefix + ":midi-in", prefix + ":midi-out", prefix
                    + ":l_00", prefix + ":r_00");
        }
        return MidiDeviceInfo.createDefaultSynthInfo(prefix + ":midi-in", prefix + ":midi-out", prefix + ":l_00",
                prefix + ":r_00");
    }

    @Override
    public void connect() {
        if (mTrack == null || mMidiDeviceInfo == null) {
            return;
        }
        boolean isInternalClient = mMidiDeviceInfo.isInternalClient();
        SolDriver.getInst().connect("SolClient:out" + mTrack.getId(), mMidiDeviceInfo.getMidiInPort(), true,
                isInternalClient);
        SolDriver.getInst().connect(mMidiDeviceInfo.getLeftPCMOutPort(), mTrack.getLeftPortName(), isInternalClient,
                true);
        SolDriver.getInst().connect(mMidiDeviceInfo.getRightPCMOutPort(), mTrack.getRightPortName(), isInternalClient,
                true);
    }

    @Override
    public void disconnect() {
        if (mTrack == null || mMidiDeviceInfo == null) {
            return;
        }
        boolean isInternalClient = mMidiDeviceInfo.isInternalClient();
        SolDriver.getInst().disconnect("SolClient:out" + mTrack.getId(), mMidiDeviceInfo.getMidiInPort(), true,
                isInternalClient);
        SolDriver.getInst().disconnect(mMidiDeviceInfo.getLeftPCMOutPort(), mTrack.getLeftPortName(), isInternalClient,
                true);
        SolDriver.getInst().disconnect(mMidiDeviceInfo.getRightPCMOutPort(), mTrack.getRightPortName(), isInternalClient,
                true);
    }

    @Override
    public void sendPitchBend(int value) {
        synchronized (mReceiver.mMusicInfo.getLock()) {
            // Splits a 14-bit value into its low 7 bits and its upper bits. For example, 8192
            // gives val1 0 and val2 64. This form only sounds and is never recorded.
            sendPitchBendToDriver(value & 0x7f, value >> 7);
        }
    }

    @Override
    public void sendPitchBend(int val1, int val2, PLAY_OPTION option) {
        synchronized (mReceiver.mMusicInfo.getLock()) {
            // Uses the same option routing as notes: NORMAL sounds and records, SKIP_RECORDING
            // only sounds, and SKIP_SOUND only records.
            switch (option) {
            case NORMAL:
                sendPitchBendToDriver(val1, val2);
                sendPitchBendToReceiver(val1, val2);
                break;
            case SKIP_RECORDING:
                sendPitchBendToDriver(val1, val2);
                break;
            case SKIP_SOUND:
                sendPitchBendToReceiver(val1, val2);
                break;
            }
        }
    }

    private void sendPitchBendToReceiver(int val1, int val2) {
        // 224 is 0xE0, the MIDI pitch bend status byte.
        mReceiver.setControlNote(this, 224, val1, val2);
    }

    private void sendPitchBendToDriver(int val1, int val2) {
        Message$Command command = Message$Command
                .newBuilder()
                .setType(Message$Command$Cmd.MIDI)
                .setMidi(
                        Message$Midi.newBuilder()
                                .setType(Message$Midi$Cmd.PITCH_BEND)
                                .setPitchBend(
                                        Message$Midi$PitchBend.newBuilder().setTrack(getTrackIdx()).setCh(mCh).setVal1(val1)
                                                .setVal2(val2))).build();
        SolDriver.getInst().sendCommand(command.toByteArray());
    }

    @Override
    public int getTrackIdx() {
        ITrack track = mTrack;
        // Gives -1 without a track. The MIDI commands built in this class use this value as their
        // track field.
        return track != null ? track.getId() : -1;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void setParamValues(HashMap paramValues) {
        setParamValues(mPreset, paramValues);
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public void setParamValues(int preset, HashMap paramValues) {
        if (paramValues != null) {
            for (Object paramId : paramValues.keySet()) {
                setParamValue(preset, (Integer) paramId, (Double) paramValues.get(paramId));
            }
            setParamsToDriver(preset);
        }
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public void setParamValues(int preset, HashMap paramValues, boolean clear) {
        if (paramValues != null) {
            // When clear is true, the preset starts from an empty map, so only the given ids
            // remain after the merge.
            if (clear) {
                getParam().put(preset, new HashMap());
            }
            for (Object paramId : paramValues.keySet()) {
                setParamValue(preset, (Integer) paramId, (Double) paramValues.get(paramId));
            }
            setParamsToDriver(preset);
        }
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private void setParamValue(int preset, int paramId, double value) {
        HashMap paramMap = (HashMap) getParam().get(preset);
        if (paramMap == null) {
            paramMap = new HashMap();
            getParam().put(preset, paramMap);
        }
        paramMap.put(paramId, value);
    }

    @Override
    public HashMap getParamValues() {
        return getParamValues(mPreset);
    }

    @SuppressWarnings("unchecked")
    @Override
    public HashMap getParamValues(int preset) {
        // Returns a shallow HashMap clone, so callers can add or remove entries without changing
        // stored state. Returns null when the preset has no map.
        return getParam().get(preset) != null ? (HashMap) ((HashMap) mParams.get(preset)).clone() : null;
    }

    private HashMap getParam() {
        // Recreates the map when the field is null, so callers that go through getParam never see
        // null.
        if (mParams == null) {
            mParams = new HashMap();
        }
        return mParams;
    }

}
