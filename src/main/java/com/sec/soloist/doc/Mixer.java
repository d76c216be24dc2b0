/*
 * Keeps the mixer's state on the Java side and mirrors each change to the native driver as
 * serialized Message$Command byte arrays sent through SolDriver. Tracks are kept in mTrackList and
 * take the lowest free slot in the mIsUsed table as their id, while mTrackMap indexes them by id
 * so incoming level data can reach the right track. Three internal OnDataReceived callbacks
 * receive driver data (level meters, metronome beats, pitch) and pass it on to listeners held by
 * weak reference. The class is Serializable, so after deserialization onLoad must run to rebuild
 * transient state and resend tracks, EQ and metronome volume to the driver.
 */
package com.sec.soloist.doc;

import android.util.SparseArray;

import com.sec.soloist.doc.iface.IMixer;
import com.sec.soloist.doc.iface.ISolDriver;
import com.sec.soloist.doc.iface.ITrack;
import com.sec.soloist.driver.Message;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import com.sec.soloist.doc.iface.IMixer$OnMetronomeSignalChangedListener;
import com.sec.soloist.doc.iface.IMixer$OnTunerSignalChangedListener;
import com.sec.soloist.doc.iface.ISolDriver$OnDataReceivedListener;
import com.sec.soloist.doc.iface.ITrack$OnSignalChangedListener;
import com.sec.soloist.driver.Message$Command;
import com.sec.soloist.driver.Message$Command$Cmd;
import com.sec.soloist.driver.Message$Mixer;
import com.sec.soloist.driver.Message$Mixer$BtAudio;
import com.sec.soloist.driver.Message$Mixer$Cmd;
import com.sec.soloist.driver.Message$Mixer$EnabledEq;
import com.sec.soloist.driver.Message$Mixer$FWOpenSLAudio;
import com.sec.soloist.driver.Message$Mixer$MasterEq;
import com.sec.soloist.driver.Message$Mixer$MuteAll;
import com.sec.soloist.driver.Message$Mixer$PlayMetronome;
import com.sec.soloist.driver.Message$Mixer$SetOnSignalValue;
import com.sec.soloist.driver.Message$Mixer$StartExp;
import com.sec.soloist.driver.Message$NCommand;
import com.sec.soloist.driver.Message$NCommand$AmpSignal;
import com.sec.soloist.driver.Message$NCommand$Cmd;
import com.sec.soloist.driver.Message$TrackHandle;
import com.sec.soloist.driver.Message$TrackHandle$Cmd;
import com.sec.soloist.driver.Message$WaveIn;
import com.sec.soloist.driver.Message$WaveIn$Cmd;
import com.sec.soloist.driver.Message$WaveIn$SetOnSignalValue;
import com.sec.soloist.driver.Message$WaveIn$SetPitchDetection;
/**
 * Serializable document-side mixer. Persistent fields (track list, slot table, volumes, EQ)
 * survive saving, and transient ones (callbacks, id map, metronome mute flag) are rebuilt by
 * onLoad.
 */
class Mixer implements IMixer, Serializable {
    private static final long serialVersionUID = 1L;
    private static final String TAG =
            "sc:j:" + Mixer.class.getSimpleName();
    @Deprecated
    private Map mAmpEffectorMap;
    @Deprecated
    private Map mAux1EffectorMap;
    @Deprecated
    private Map mAux2EffectorMap;

    @Deprecated
    private float mAmountAux1;
    @Deprecated
    private float mAmountAux2;
    @Deprecated
    private int mBalAux1;
    @Deprecated
    private int mBalAux2;
    /**
     * Records the last value passed to setBtAudioEnabled. It is written only, never read, in this
     * class.
     */
    private boolean mBtAudioOn;
    private boolean mFWOpenSLAudioOn;

    /**
     * Band level that clear() sends to each of the mAmpEq bands.
     */
    private static final int DEFAULT_AMP_EQ = 64;
    /**
     * tracks list. has an index(id) in internal.
     */
    private List mTrackList = new LinkedList();
    /**
     * true if the track at that index is being used.
     */
    private boolean[] mIsUsed = new boolean[Config.MAX_WAVEJACKCLIENT];
    @Deprecated
    private Map mChannelMap = new HashMap();

    private float mVolume;
    private boolean mIsEqOn;
    @Deprecated
    private boolean mIsAmpOn;
    @Deprecated
    private boolean mIsAux1On;
    @Deprecated
    private boolean mIsAux2On;
    /**
     * One level per EQ band, so valid band ids for setAmpEq and getAmpEq are 0 to 4. onLoad
     * replays these values to the driver.
     */
    private int[] mAmpEq = {125, 125, 125, 125, 125};

    /**
     * Transient fields are skipped by serialization, so these three callbacks are null on a
     * deserialized Mixer until onLoad recreates them.
     */
    private transient ISolDriver$OnDataReceivedListener mInternalTunerListener = createInternalTunerListener();
    private transient ISolDriver$OnDataReceivedListener mInternalMetroSignalListener = createInternalMetroSignalListener();
    private transient ISolDriver$OnDataReceivedListener mInternalMasterSignalListener = createInternalMasterSignalListener();
    /**
     * The weak references below do not keep the UI listeners alive. If a listener has been
     * collected, get() returns null and the signal is silently dropped.
     */
    transient WeakReference mTunerSignalListener;
    /**
     * Id-to-track index used only for signal dispatch. It is null after deserialization until
     * onLoad rebuilds it from mTrackList.
     */
    transient SparseArray mTrackMap = new SparseArray();
    /**
     * Being transient, it reads false again after deserialization, so onLoad's metronome volume
     * resend is not suppressed by an earlier mute.
     */
    transient boolean mMetroMute = false;
    transient WeakReference mMasterSignalListener;
    transient WeakReference mInputSignalListener;
    transient WeakReference mMetroSignalListener;

    private float mMetroVolume;
    @Deprecated
    private Map mAux2ParamMap;
    @Deprecated
    private int[] mAux2Seq;
    @Deprecated
    private int[] mAux1Seq;
    @Deprecated
    private int[] mAmpSeq;
    @Deprecated
    private Map mAmpParamMap;
    @Deprecated
    private Map mAux1ParamMap;

    /**
     * The field initializers have already created an empty mTrackList and mIsUsed, so clear() only
     * frees slots and resets the driver's tracks, EQ and mixer.
     */
    Mixer() {
        mVolume = 1;
        mMetroVolume = .5f;
        clear();
    }

    /**
     * Guards against mTrackList or mIsUsed being null after deserialization, since onLoad iterates
     * both right away.
     */
    private void makeObjects() {
        if (mTrackList == null)
            mTrackList = new LinkedList();
        if (mIsUsed == null)
            mIsUsed = new boolean[Config.MAX_WAVEJACKCLIENT];
    }

    /**
     * Rebuilds a deserialized mixer. It clears the driver's tracks, re-enables and re-indexes each
     * saved track, then reapplies audibility, metronome volume and EQ, and finally recreates the
     * transient callbacks.
     */
    void onLoad() {
        makeObjects();

        /* clear and show tracks in driver */
        byte[] message = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.TRACK_HANDLE)
                .setTrackHandle(Message$TrackHandle.newBuilder()
                        .setType(Message$TrackHandle$Cmd.CLEAR_TRACK))
                .build()
                .toByteArray();

        // The driver's track set is cleared first so only the tracks in mTrackList are enabled by
        // the loop below.
        SolDriver.getInst().sendCommand(message);

        // The map must be filled before any AMP_SIGNAL data arrives, because dispatch looks tracks
        // up here.
        mTrackMap = new SparseArray();
        for (ITrack track : (List<ITrack>) mTrackList) {
            ((Track) track).onLoad();
            message = Message$Command.newBuilder()
                    .setType(Message$Command$Cmd.TRACK_HANDLE)
                    .setTrackHandle(Message$TrackHandle.newBuilder()
                            .setType(Message$TrackHandle$Cmd.ENABLE_TRACK)
                            .setId(track.getId()))
                    .build()
                    .toByteArray();

            SolDriver.getInst().sendCommand(message);

            mTrackMap.append(track.getId(), track);
        }

        // Runs after every track's onLoad so that solo and mute flags restored by the tracks
        // decide audibility.
        updateTracksAudibility();
        // Goes through setMetronomeVol(volume, true). Because mMetroMute has just reset to false,
        // the stored volume is always sent to the driver here.
        setMetronomeVol(mMetroVolume);

        // setEqEnabled and setAmpEq each resend to the driver and rewrite the same field with the
        // value they receive, so the saved state is unchanged.
        setEqEnabled(mIsEqOn);
        for (int i = 0; i < mAmpEq.length; i++)
            setAmpEq(i, mAmpEq[i]);

        // Registered listeners elsewhere refer to these objects, so any set*SignalValue or
        // setPitchEnable call made after load registers the new instances.
        mInternalMetroSignalListener = createInternalMetroSignalListener();
        mInternalTunerListener = createInternalTunerListener();
        mInternalMasterSignalListener = createInternalMasterSignalListener();
    }

    /**
     * Resets to an empty song. Every slot is freed, each track is cleared and disconnected, the
     * driver's tracks are cleared, EQ is switched off, every band is set to DEFAULT_AMP_EQ, and a
     * CLEAR_MIXER command is sent. Master and metronome volumes in this object are left as they
     * are.
     */
    void clear() {
        for (int i = 0; i < mIsUsed.length; i++)
            mIsUsed[i] = false;

        for (ITrack track : (List<ITrack>) mTrackList) {
            ((Track) track).clear();
            ((Track) track).disconnect();
        }

        // Emptied only after the loop, because clearing inside the for-each would break the
        // iteration.
        mTrackList.clear();

        // clear driver
        byte[] message = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.TRACK_HANDLE)
                .setTrackHandle(Message$TrackHandle.newBuilder()
                        .setType(Message$TrackHandle$Cmd.CLEAR_TRACK))
                .build()
                .toByteArray();

        SolDriver.getInst().sendCommand(message);

        setEqEnabled(false);
        for (int i = 0; i < mAmpEq.length; i++)
            setAmpEq(i, DEFAULT_AMP_EQ);

        //clear mixer
        message = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.MIXER)
                .setMixer(Message$Mixer.newBuilder()
                        .setType(Message$Mixer$Cmd.CLEAR_MIXER))
                .build()
                .toByteArray();

        SolDriver.getInst().sendCommand(message);
    }

    /**
     * One callback serves both AMP_SIGNAL (registered by setOutSignalValue) and AMP_SIGNAL_REC
     * (registered by setInSignalValue), and it branches on the message type.
     */
    private ISolDriver$OnDataReceivedListener createInternalMasterSignalListener() {
        return new ISolDriver$OnDataReceivedListener() {
            @Override
            public void OnDataReceived(Message$NCommand message) {
                Message$NCommand$Cmd cmd = message.getType();
                switch (cmd) {
                    case AMP_SIGNAL:
                        // Each message can carry levels for several ids, and each entry is routed
                        // separately.
                        for (Message$NCommand$AmpSignal signal : (java.util.List<Message$NCommand$AmpSignal>) message.getAmpSignalList()) {
                            int id = signal.getId();
                            // id 100 carries the master output level
                            if (id == 100) {
                                if (mMasterSignalListener != null) {
                                    ITrack$OnSignalChangedListener listener = (ITrack$OnSignalChangedListener) mMasterSignalListener.get();
                                    if (listener != null)
                                        listener.onSignalChanged(signal.getLeft(), signal.getRight());
                                }
                            } else {
                                // An id missing from mTrackMap gives null, which fails the
                                // instanceof test, so levels for unknown or deleted tracks are
                                // ignored.
                                ITrack track = (ITrack) mTrackMap.get(id);
                                if (track instanceof Track) {
                                    ITrack$OnSignalChangedListener onSignalChangedListener =
                                            ((Track) track).getOnSignalChangedListener();
                                    if (onSignalChangedListener != null)
                                        onSignalChangedListener.onSignalChanged(signal.getLeft(), signal.getRight());
                                }
                            }
                        }
                        break;
                    // Input-gain data is reported from the first AmpSignal entry only.
                    case AMP_SIGNAL_REC:
                        if (mInputSignalListener != null) {
                            ITrack$OnSignalChangedListener listener = (ITrack$OnSignalChangedListener) mInputSignalListener.get();
                            if (listener != null) {
                                Message$NCommand$AmpSignal signal = (Message$NCommand$AmpSignal) message.getAmpSignalList().get(0);
                                listener.onSignalChanged(signal.getLeft(), signal.getRight());
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Forwards the downbeat value of each METRONOME message. It is registered by
     * setOnMetronomeSignalChangedListener.
     */
    private ISolDriver$OnDataReceivedListener createInternalMetroSignalListener() {
        return new ISolDriver$OnDataReceivedListener() {
            @Override
            public void OnDataReceived(Message$NCommand message) {
                if (mMetroSignalListener != null) {
                    IMixer$OnMetronomeSignalChangedListener listener =
                            (IMixer$OnMetronomeSignalChangedListener) mMetroSignalListener.get();
                    if (listener != null)
                        listener.onSignalChanged(message.getMetronome().getDownBeat());
                }
            }
        };
    }

    /**
     * Forwards the detected pitch frequency. It is registered by setPitchEnable(true), not by
     * setOnTunerSignalChangedListener.
     */
    private ISolDriver$OnDataReceivedListener createInternalTunerListener() {
        return new ISolDriver$OnDataReceivedListener() {
            @Override
            public void OnDataReceived(Message$NCommand message) {
                if (mTunerSignalListener != null) {
                    IMixer$OnTunerSignalChangedListener listener =
                            (IMixer$OnTunerSignalChangedListener) mTunerSignalListener.get();
                    if (listener != null)
                        listener.onSignalChanged(message.getPitch().getFreq());
                }
            }
        };
    }

    /**
     * Sends ENABLE_TRACK for the track's id only. A null track is ignored, and mTrackList and
     * mIsUsed are not touched.
     */
    @Override
    public void enableTrack(ITrack track) {
        if (track == null)
            return;

        byte[] message = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.TRACK_HANDLE)
                .setTrackHandle(Message$TrackHandle.newBuilder()
                        .setType(Message$TrackHandle$Cmd.ENABLE_TRACK)
                        .setId(track.getId()))
                .build()
                .toByteArray();

        SolDriver.getInst().sendCommand(message);
    }

    /**
     * Mirror of enableTrack with DISABLE_TRACK. The track stays in the list and keeps its slot.
     */
    @Override
    public void disableTrack(ITrack track) {
        if (track == null)
            return;

        byte[] message = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.TRACK_HANDLE)
                .setTrackHandle(Message$TrackHandle.newBuilder()
                        .setType(Message$TrackHandle$Cmd.DISABLE_TRACK)
                        .setId(track.getId()))
                .build()
                .toByteArray();

        SolDriver.getInst().sendCommand(message);
    }

    /**
     * Returns the internal list itself, so changes made by callers affect the mixer's tracks
     * directly.
     */
    @Override
    public List<ITrack> getTracks() {
        return mTrackList;
    }

    /**
     * First-fit allocation. For example, with mIsUsed = [true, false, true, ...] the new Track
     * gets id 1 and slot 1 is marked used.
     */
    @Override
    public ITrack createTrack() {
        // Grows the table first, so a raised limit yields new free slots before the search.
        updateMaxTrack();

        for (int i = 0; i < mIsUsed.length; i++) {
            if (!mIsUsed[i]) {
                Track track = new Track(i, this);
                mTrackList.add(track);
                mTrackMap.append(track.getId(), track);
                mIsUsed[i] = true;

                // A new track may need to be silent when other tracks are soloed, so audibility is
                // recomputed.
                updateTracksAudibility();

                return track;
            }
        }

        // Reached only when every slot up to the current limit is taken.
        throw new IllegalStateException("Not enough track");
    }

    /**
     * Returns the lowest free slot, or -1 when every slot is taken. Unlike createTrack it does not
     * grow mIsUsed first, so it can return -1 where createTrack would still succeed after a limit
     * increase.
     */
    @Override
    public int getNextTrackId() {
        int index = -1;
        for (int i = 0; i < mIsUsed.length; i++) {
            if (!mIsUsed[i]) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Grows the table only. Existing flags are copied, and new slots start false, so raising the
     * limit from 8 to 16 adds slots 8 to 15 as free.
     */
    private void updateMaxTrack() {
        // grow the usage table when the track limit has been raised
        if (mIsUsed.length < Config.MAX_WAVEJACKCLIENT) {
            boolean[] newIsTrackAvail = new boolean[Config.MAX_WAVEJACKCLIENT];
            System.arraycopy(mIsUsed, 0, newIsTrackAvail, 0, mIsUsed.length);
            mIsUsed = newIsTrackAvail;
        }
    }

    /**
     * A null track throws here. The track's id must be a valid index into mIsUsed, and the freed
     * slot becomes the first candidate for the next createTrack if it is the lowest free one.
     */
    @Override
    public void deleteTrack(ITrack track) {
        int id = track.getId();
        ((Track) track).clear();
        ((Track) track).disconnect();
        mIsUsed[id] = false;
        mTrackList.remove(track);

        // mTrackMap is null on a deserialized mixer that has not been through onLoad yet.
        if (mTrackMap != null)
            mTrackMap.remove(track.getId());
    }

    @Override
    public String getMidiPortName() {
        return "MixerClient:in";
    }

    /**
     * The value is stored before sending, so getVolumeMaster reflects it even if the driver does
     * not apply it.
     */
    @Override
    public void setVolumeMaster(float volume) {
        mVolume = volume;

        byte[] message = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.MIXER)
                .setMixer(Message$Mixer.newBuilder()
                        .setType(Message$Mixer$Cmd.SET_MASTER_VOLUME)
                        .setVol(mVolume))
                .build()
                .toByteArray();

        SolDriver.getInst().sendCommand(message);
    }

    @Override
    public float getVolumeMaster() {
        return mVolume;
    }

    /**
     * Starts an export in the driver with the given file, mode, sample rate, bit depth and length
     * in samples, plus the free-wheel setting from Config. The return value is always true and
     * does not report whether the export succeeds.
     */
    @Override
    public boolean export(String filePath, int straight,
                          int sampleRate, int bit, long durationInSample) {
        byte[] message = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.MIXER)
                .setMixer(Message$Mixer.newBuilder()
                        .setType(Message$Mixer$Cmd.START_EXP)
                        .setExp(Message$Mixer$StartExp.newBuilder()
                                .setFileName(filePath)
                                .setType(straight)
                                .setSampleRate(sampleRate)
                                .setBitRate(bit)
                                .setDur(durationInSample))
                        .setFreeWheel(Config.getFreeWheel()))
                .build()
                .toByteArray();

        SolDriver.getInst().sendCommand(message);

        return true;
    }

    /**
     * Sends a metronome volume to the driver without touching mMetroVolume, so mute can send a
     * quiet level while the user's volume stays stored.
     */
    private void setInternalMetronomeVol(float volume) {
        byte[] message = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.MIXER)
                .setMixer(Message$Mixer.newBuilder()
                        .setType(Message$Mixer$Cmd.SET_METRONOME_VOL)
                        .setVol(volume))
                .build()
                .toByteArray();

        SolDriver.getInst().sendCommand(message);
    }

    /**
     * The volume is always stored, but it is sent only when mute is true and the metronome is not
     * muted. For example, calling with (0.8f, false) only stores 0.8, which a later
     * setMetronomeMute(false, true) sends.
     */
    @Override
    public void setMetronomeVol(float volume, boolean mute) {
        if (!mMetroMute && mute)
            setInternalMetronomeVol(volume);

        mMetroVolume = volume;
    }

    private void setMetronomeVol(float volume) {
        setMetronomeVol(volume, true);
    }

    /**
     * There are three cases. When mute is true, the fixed quiet level is sent and the flag becomes
     * true. When mute is false and force is false, the quiet level is still sent but the flag
     * becomes false. When mute is false and force is true, the flag becomes false and the stored
     * mMetroVolume is sent.
     */
    public void setMetronomeMute(boolean mute, boolean force) {
        if (mute || !force) {
            setInternalMetronomeVol(Volume.getVr(-42.0F));
            mMetroMute = mute;
        } else {
            mMetroMute = mute;

            setInternalMetronomeVol(mMetroVolume);
        }
    }

    /**
     * Asks the driver to play the metronome with the given bar duration and count.
     */
    @Override
    public void playMetronome(int barDur, int cnt) {
        byte[] message = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.MIXER)
                .setMixer(Message$Mixer.newBuilder()
                        .setType(Message$Mixer$Cmd.PLAY_METRONME)
                        .setMetronome(Message$Mixer$PlayMetronome.newBuilder()
                                .setBarDur(barDur)
                                .setCnt(cnt)))
                .build()
                .toByteArray();

        SolDriver.getInst().sendCommand(message);
    }

    @Override
    public void stopMetronome() {
        byte[] message = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.MIXER)
                .setMixer(
                        Message$Mixer.newBuilder()
                                .setType(Message$Mixer$Cmd.STOP_METRONME)
                )
                .build()
                .toByteArray();

        // This is the only command in this class sent with sendCommandNoBlock instead of
        // sendCommand.
        SolDriver.getInst().sendCommandNoBlock(message);
    }

    @Override
    public float getMetronomeVol() {
        return mMetroVolume;
    }

    /**
     * Stores the listener weakly and registers the internal callback for METRONOME messages.
     * Calling it again replaces the previous listener.
     */
    @Override
    public void setOnMetronomeSignalChangedListener(IMixer$OnMetronomeSignalChangedListener listener) {
        mMetroSignalListener = new WeakReference(listener);

        SolDriver.getInst().registerDataListener(Message$NCommand$Cmd.METRONOME, mInternalMetroSignalListener);
    }

    /**
     * Only stores the listener. Pitch data starts arriving once setPitchEnable(true) registers the
     * internal tuner callback.
     */
    @Override
    public void setOnTunerSignalChangedListener(IMixer$OnTunerSignalChangedListener listener) {
        mTunerSignalListener = new WeakReference(listener);
    }

    /**
     * The command is sent before mAmpEq is updated. id must be 0 to 4, or the array store throws
     * after the command has already gone to the driver.
     */
    @Override
    public void setAmpEq(int id, int level) {
        byte[] message = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.MIXER)
                .setMixer(Message$Mixer.newBuilder()
                        .setType(Message$Mixer$Cmd.SET_MASTER_EQ)
                        .setEq(Message$Mixer$MasterEq.newBuilder()
                                .setId(id)
                                .setVal(level)))
                .build()
                .toByteArray();

        SolDriver.getInst().sendCommand(message);

        mAmpEq[id] = level;
    }

    @Override
    public int getAmpEq(int id) {
        return mAmpEq[id];
    }

    /**
     * Receives master-level data (id 100) from the AMP_SIGNAL callback. That data flows only after
     * setOutSignalValue(true).
     */
    @Override
    public void setOnSignalChangedListener(ITrack$OnSignalChangedListener listener) {
        mMasterSignalListener = new WeakReference(listener);
    }

    /**
     * Receives input levels from AMP_SIGNAL_REC messages. They flow only after
     * setInSignalValue(true).
     */
    @Override
    public void setOnInputGainSignalChangedListener(ITrack$OnSignalChangedListener listener) {
        mInputSignalListener = new WeakReference(listener);
    }

    /**
     * Sends one SET_ENABLED_EQ command with id -1 and records the state for isEqOn and for replay
     * in onLoad.
     */
    @Override
    public void setEqEnabled(boolean enable) {
        byte[] message = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.MIXER)
                .setMixer(Message$Mixer.newBuilder()
                        .setType(Message$Mixer$Cmd.SET_ENABLED_EQ)
                        .setEeq(Message$Mixer$EnabledEq.newBuilder()
                                .setId(-1)
                                .setOn(enable)))
                .build()
                .toByteArray();

        SolDriver.getInst().sendCommand(message);

        mIsEqOn = enable;
    }

    @Override
    public boolean isEqOn() {
        return mIsEqOn;
    }

    @Override
    public void setBtAudioEnabled(boolean enable) {
        byte[] message = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.MIXER)
                .setMixer(Message$Mixer.newBuilder()
                        .setType(Message$Mixer$Cmd.BT_AUDIO)
                        .setBtAudio(Message$Mixer$BtAudio.newBuilder()
                                .setEnable(enable)))
                .build()
                .toByteArray();

        SolDriver.getInst().sendCommand(message);

        mBtAudioOn = enable;
    }

    /**
     * Sends the switch to the driver only, with no local record.
     */
    @Override
    public void setFWOpenSLAudioEnabled(boolean enable) {
        byte[] message = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.MIXER)
                .setMixer(Message$Mixer.newBuilder()
                        .setType(Message$Mixer$Cmd.FW_OPENSL_AUDIO)
                        .setFwOpenSLAudio(Message$Mixer$FWOpenSLAudio.newBuilder()
                                .setEnable(enable)))
                .build()
                .toByteArray();

        SolDriver.getInst().sendCommand(message);
    }

    /**
     * Linear search by id over mTrackList. It returns null when no track matches.
     */
    @Override
    public ITrack findTrackById(int trackId) {
        for (ITrack track : (List<ITrack>) mTrackList) {
            if (track.getId() == trackId)
                return track;
        }
        return null;
    }

    /**
     * Turns driver output metering on or off and adds or removes the internal AMP_SIGNAL callback
     * to match, so per-track and master meters stop when disabled.
     */
    @Override
    public void setOutSignalValue(boolean enable) {
        byte[] message = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.MIXER)
                .setMixer(Message$Mixer.newBuilder()
                        .setType(Message$Mixer$Cmd.SET_ON_SIGNAL_VALUE)
                        .setSetOnSignalValue(Message$Mixer$SetOnSignalValue.newBuilder()
                                .setEnable(enable)))
                .build()
                .toByteArray();

        SolDriver.getInst().sendCommand(message);

        if (enable)
            SolDriver.getInst().registerDataListener(Message$NCommand$Cmd.AMP_SIGNAL, mInternalMasterSignalListener);
        else
            SolDriver.getInst().unregisterDataListener(Message$NCommand$Cmd.AMP_SIGNAL);
    }

    /**
     * Same pattern for the input path, using a WAVE_IN command and the AMP_SIGNAL_REC type. It
     * shares mInternalMasterSignalListener with setOutSignalValue.
     */
    @Override
    public void setInSignalValue(boolean enable) {
        byte[] message = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.WAVE_IN)
                .setWaveIn(Message$WaveIn.newBuilder()
                        .setType(Message$WaveIn$Cmd.SET_ON_SIGNAL_VALUE)
                        .setSetOnSignalValue(Message$WaveIn$SetOnSignalValue.newBuilder()
                                .setEnable(enable)))
                .build()
                .toByteArray();

        SolDriver.getInst().sendCommand(message);

        if (enable)
            SolDriver.getInst().registerDataListener(Message$NCommand$Cmd.AMP_SIGNAL_REC, mInternalMasterSignalListener);
        else
            SolDriver.getInst().unregisterDataListener(Message$NCommand$Cmd.AMP_SIGNAL_REC);
    }

    /**
     * Toggles pitch detection in the driver and registers or unregisters the tuner callback for
     * PITCH messages.
     */
    @Override
    public void setPitchEnable(boolean enable) {
        byte[] message = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.WAVE_IN)
                .setWaveIn(Message$WaveIn.newBuilder()
                        .setType(Message$WaveIn$Cmd.SET_PITCH)
                        .setSetPitchDetection(Message$WaveIn$SetPitchDetection.newBuilder()
                                .setEnable(enable)))
                .build()
                .toByteArray();

        SolDriver.getInst().sendCommand(message);

        if (enable)
            SolDriver.getInst().registerDataListener(Message$NCommand$Cmd.PITCH, mInternalTunerListener);
        else
            SolDriver.getInst().unregisterDataListener(Message$NCommand$Cmd.PITCH);
    }

    /**
     * Sends MUTE_ALL to the driver without changing any track's mute or audible flags here.
     */
    @Override
    public void muteAll(boolean enable) {
        byte[] message = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.MIXER)
                .setMixer(Message$Mixer.newBuilder()
                        .setType(Message$Mixer$Cmd.MUTE_ALL)
                        .setMuteAll(Message$Mixer$MuteAll.newBuilder()
                                .setEnable(enable)))
                .build()
                .toByteArray();

        SolDriver.getInst().sendCommand(message);
    }

    /**
     * Solo takes precedence over mute. With A soloed, B muted and C plain, the count is 1, so only
     * A is audible. With no solo, A and C are audible and B is silent.
     */
    void updateTracksAudibility() {
        int soloedCount = getSoloedTrackCount();
        for (ITrack track : (List<ITrack>) mTrackList) {
            Track t = (Track) track;

            if (soloedCount > 0)
                t.setAudible(t.isSolo());
            else
                t.setAudible(!t.isMute());
        }
    }

    /**
     * Counts the tracks currently set to solo.
     */
    int getSoloedTrackCount() {
        // Walks the whole list on each call, so the cost grows with the track count.
        int count = 0;
        for (ITrack track : (List<ITrack>) mTrackList)
            count = track.isSolo() ? count + 1 : count;

        return count;
    }
}
