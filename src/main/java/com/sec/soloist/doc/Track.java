/*
 * Models one mixer track identified by an index. It keeps solo, mute, audibility, exportability,
 * EQ and audio-effect flags plus cached control values, and mirrors each change to the audio
 * driver by building a mixer command and sending its bytes through the SolDriver singleton. Audio
 * is routed from the track's output ports through each enabled effector, in list order, to the
 * main mixer inputs; setEffector tears down the old chain before building the new one. The
 * constructor wires and resets a new track, while onLoad must be called after deserialization to
 * rebuild transient state and replay saved settings to the driver. Solo and mute changes notify
 * their listeners, then hand audibility to the Mixer.
 */
package com.sec.soloist.doc;

import android.util.Log;

import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMixer;
import com.sec.soloist.doc.iface.ISolDriver;
import com.sec.soloist.doc.iface.ITrack;
import com.sec.soloist.driver.Message;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.sec.soloist.doc.iface.ISolDriver$OnMessageReceivedListener;
import com.sec.soloist.driver.Message$Command;
import com.sec.soloist.driver.Message$Command$Cmd;
import com.sec.soloist.driver.Message$Mixer;
import com.sec.soloist.driver.Message$Mixer$AudioEffectParam;
import com.sec.soloist.driver.Message$Mixer$CancelFreezing;
import com.sec.soloist.driver.Message$Mixer$ClearTrack;
import com.sec.soloist.driver.Message$Mixer$Cmd;
import com.sec.soloist.driver.Message$Mixer$EffectType;
import com.sec.soloist.driver.Message$Mixer$EnabledAudioEffect;
import com.sec.soloist.driver.Message$Mixer$EnabledEq;
import com.sec.soloist.driver.Message$Mixer$Freeze;
import com.sec.soloist.doc.iface.ITrack$OnAudibleChangedListener;
import com.sec.soloist.doc.iface.ITrack$OnControlChangedListener;
import com.sec.soloist.doc.iface.ITrack$OnMuteChangedListener;
import com.sec.soloist.doc.iface.ITrack$OnSignalChangedListener;
import com.sec.soloist.doc.iface.ITrack$OnSoloChangedListener;
/*package*/class Track implements ITrack, Serializable {
    private static final String TAG = "sc:j:" + Track.class.getSimpleName();
    private static final long serialVersionUID = 1L;
	private boolean mIsMute;
	private boolean mIsSolo;
	/**
	 * Transient fields are not serialized, so they come back false or null after deserialization;
	 * onLoad rebuilds the listener sets and sets exportable to true, but mIsAudible stays false
	 * until setAudible writes it.
	 */
	private transient boolean mIsAudible;
	private transient boolean mIsExportable;
	@Deprecated  private boolean mIsInternalEffectorOn;
	private boolean mIsAudioEffectOn;
	private boolean mIsEqOn;

	// Control ids: 7 volume, 8 pan, 16..18 eq bands
	private static final int DEFAULT_VOL = 113;
	private static final int DEFAULT_BAL = 63;
	private static final int DEFAULT_EQ1 = 64;
	private static final int DEFAULT_EQ2 = 64;
	private static final int DEFAULT_EQ3 = 64;
	/**
	 * Cache of the last control values sent by sendControlValue or reported through the driver
	 * listener; getCurControlValue reads it, and because these fields are serialized, onLoad
	 * replays them to the driver.
	 */
	int mCcVol = DEFAULT_VOL;
	int mCcBal = DEFAULT_BAL;
	int mCcEq1 = DEFAULT_EQ1;
	int mCcEq2 = DEFAULT_EQ2;
	int mCcEq3 = DEFAULT_EQ3;
	@Deprecated private int mCcAux1;
	@Deprecated private int mCcAux2;

	@Deprecated  private Map mInternalEffectorMap;
	@Deprecated  private Map mEffectorParamMap;
	@Deprecated  private int[] mIeSeq;

	/**
	 * Effector chain in routing order; null or disabled entries are skipped by connect and
	 * disconnect.
	 */
	private EffectorInfo[] mEffectorInfoList;
	/**
	 * Listener sets are HashSets, so adding the same listener twice keeps one entry, and the add
	 * and remove methods return whether the set changed.
	 */
	private transient Set mSoloListeners;
	private transient Set mMuteListeners;
    private transient Set mAudibleListeners;
    /**
     * Control and signal listeners are held weakly, so the track does not keep them alive; once
     * collected they are simply not notified.
     */
    transient WeakReference mControlChangedListener;
    private transient WeakReference mSignalChangedListener;
	/**
	 * Created by this initializer at construction and recreated by onLoad, because as a transient
	 * field it is null after deserialization.
	 */
	private transient ISolDriver$OnMessageReceivedListener mInternalControlChangedListener
		= createInternalControlChangedListener();
	private IMixer mMixer;
	private int mIdx;

	/**
	 * connect() first lays the direct output-to-main routing, which clear()'s setEffector(null)
	 * then disconnects and rebuilds, so that disconnect has links to remove; clear() then pushes
	 * default flags and controls and sends CLEAR_TRACK for this index.
	 */
	Track(int idx, IMixer mixer) {
		mIdx = idx;
		mMixer = mixer;
		initializeTransientFields();
		connect();
		clear();
	}

	private void initializeTransientFields() {
		mSoloListeners = new HashSet();
		mMuteListeners = new HashSet();
        mAudibleListeners = new HashSet();
	}

	/**
	 * Must run after deserialization: it recreates the transient listener sets and driver
	 * listener, rewires the saved effector chain, and resends EQ, audio-effect and the five cached
	 * control values so the driver matches the restored fields. Exportable is forced to true
	 * rather than restored, because that flag is transient.
	 */
	void onLoad() {
		Log.d(TAG, "onLoad");
        initializeTransientFields();

        setEffector(mEffectorInfoList);
        setEqEnabled(mIsEqOn);
		setExportable(true);

		setAudioEffectEnabled(mIsAudioEffectOn);
		mInternalControlChangedListener = createInternalControlChangedListener();
        // Literal ids are sent here; each cached field is rewritten only if the id matches its
        // IChannel constant in sendControlValue's switch.
        sendControlValue(7 , mCcVol);
        sendControlValue(8 , mCcBal);
        sendControlValue(16, mCcEq1);
        sendControlValue(17, mCcEq2);
        sendControlValue(18, mCcEq3);
	}

	/**
	 * Resets the track: removes all effectors from the routing, drops solo and mute (listeners
	 * fire only if a flag was set), lets the Mixer recompute audibility, disables EQ and resends
	 * default controls such as volume 113 and pan 63, then tells the driver to clear track mIdx.
	 * Audio-effect state is left as it is.
	 */
	void clear() {
		setEffector(null);
		setSoloInternal(false);
		setMuteInternal(false);
        updateAudibility();
		setExportable(true);
		setEqEnabled(false);
		sendControlValue(7 , DEFAULT_VOL);
		sendControlValue(8 , DEFAULT_BAL);
        sendControlValue(16, DEFAULT_EQ1);
        sendControlValue(17, DEFAULT_EQ2);
        sendControlValue(18, DEFAULT_EQ3);

		Message$Command cmd = Message$Command.newBuilder()
				.setType(Message$Command$Cmd.MIXER)
				.setMixer(Message$Mixer.newBuilder()
						.setType(Message$Mixer$Cmd.CLEAR_TRACK)
						.setCleart(Message$Mixer$ClearTrack.newBuilder()
								.setTid(mIdx)
								)
				).build();
		SolDriver.getInst().sendCommand(cmd.toByteArray());
	}


	@Override
	public boolean addOnSoloChangedListener(ITrack$OnSoloChangedListener l) {
		return mSoloListeners.add(l);
	}

	@Override
	public boolean removeOnSoloChangedListener(ITrack$OnSoloChangedListener l) {
		return mSoloListeners.remove(l);
	}

	@Override
	public boolean isSolo() {
		return mIsSolo;
	}

	@Override
	public void setSolo(boolean on) {
		// Repeated calls with the same value do nothing, so listeners and the Mixer are not
		// triggered; together with setMute this keeps solo and mute from both being true, and
		// audibility is recomputed once both flags are final.
		if (mIsSolo != on) {
			if (on)
				setMuteInternal(false);	// unmutes the channel if applicable

			setSoloInternal(on);
			updateAudibility();
		}
	}
	
	/**
	 * Changes the flag and notifies solo listeners only; callers decide whether to follow with
	 * updateAudibility.
	 */
	private void setSoloInternal(boolean v) {
		if (mIsSolo != v) {
			mIsSolo = v;
			Log.d(TAG, String.format("Setting solo to %s for track %d", v, getId()));
			for (Object item : mSoloListeners) {
	            ITrack$OnSoloChangedListener l = (ITrack$OnSoloChangedListener)item;
				l.onSoloChanged(this, v);
	        }
		}
	}

	@Override
	public boolean addOnMuteChangedListener(ITrack$OnMuteChangedListener l) {
		return mMuteListeners.add(l);
	}

	@Override
	public boolean removeOnMuteChangedListener(ITrack$OnMuteChangedListener l) {
		return mMuteListeners.remove(l);
	}

	@Override
	public boolean isMute() {
		return mIsMute;
	}

	@Override
	public void setMute(boolean on) {
		// Mirror of setSolo: muting clears solo first, then audibility is recomputed once;
		// unmuting leaves solo unchanged.
		if (mIsMute != on) {
			if (on)
				setSoloInternal(false);	// clears solo if applicable

			setMuteInternal(on);
			updateAudibility();
		}
	}

	private void setMuteInternal(boolean v) {
		if (mIsMute != v) {
			mIsMute = v;
			Log.d(TAG, String.format("Setting mute to %s for track %d", v, getId()));
			for (Object item : mMuteListeners) {
	            ITrack$OnMuteChangedListener l = (ITrack$OnMuteChangedListener)item;
				l.onMuteChanged(this, v);
	        }
		}
	}

	@Override
    public boolean addOnAudibleChangedListener(ITrack$OnAudibleChangedListener l) {
        return mAudibleListeners.add(l);
    }

	@Override
    public boolean removeOnAudibleChangedListener(ITrack$OnAudibleChangedListener l) {
        return mAudibleListeners.remove(l);
    }
	
	@Override
	public boolean isAudible() {
		return mIsAudible;
	}

	/**
	 * The SET_AUDIBLE command is sent on every call, even when the value is unchanged, while the
	 * cached flag and the audible listeners change only on an actual change.
	 */
	void setAudible(boolean audible) {
        Log.d(TAG, String.format("Setting audible to %s for track %d",
                audible, getId()));
        Message$Command cmd = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.MIXER)
                .setMixer(Message$Mixer.newBuilder()
                        .setType(Message$Mixer$Cmd.SET_AUDIBLE)
                        .setEnable(audible)
                        .setId(mIdx)
                ).build();
        SolDriver.getInst().sendCommand(cmd.toByteArray());

        if (mIsAudible != audible) {
            mIsAudible = audible;

            // Guard for the window after deserialization, before onLoad rebuilds the set.
            if (mAudibleListeners != null) {
                for (Object item : mAudibleListeners) {
                    ITrack$OnAudibleChangedListener l = (ITrack$OnAudibleChangedListener) item;
                    l.onAudibleChanged(this, audible);
                }
            }
		}
	}

	@Override
	public int getId() {
		return mIdx;
	}

	@Override
	public String getLeftPortName() {
		// Port names embed the index, e.g. track 3 yields MixerClient:leftIn3.
		return "MixerClient:leftIn" + mIdx;
	}

	@Override
	public String getRightPortName() {
		return "MixerClient:rightIn" + mIdx;
	}
	
	@Override
	public IMixer getMixer() {
		return mMixer;
	}

	@Override
	public void setOnControlChangedListener(ITrack$OnControlChangedListener l) {
		// Registers the shared internal listener on the driver channel solCM plus the index, e.g.
		// solCM3; messages on that channel update the cache and are forwarded to this listener.
		mControlChangedListener = new WeakReference(l);
		String recvChannel = "solCM" + mIdx;
		SolDriver.getInst().registerMessageListener(recvChannel, mInternalControlChangedListener);
	}

	@Override
	public void sendControlValue(int controlID, int controlVal) {

  		// The control id travels in val1 and the value in val2; no range check is made here.
  		Message$Command cmd = Message$Command.newBuilder()
				.setType(Message$Command$Cmd.MIXER)
				.setMixer(Message$Mixer.newBuilder()
						.setType(Message$Mixer$Cmd.SEND_CTRL_VAL)
						.setId(mIdx)
						.setVal1(controlID)
						.setVal2(controlVal)
						).build();
		SolDriver.getInst().sendCommand(cmd.toByteArray());

		// The cache is updated only after sending, and only for the five ids below; other ids
		// reach the driver but are not remembered.
		switch (controlID) {
        case IChannel.TYPE_CC_VOLUME:
             mCcVol = controlVal;
             break;
        case IChannel.TYPE_CC_BALANCE:
             mCcBal = controlVal;
            break;
        case IChannel.TYPE_CC_EQ1:
             mCcEq1 = controlVal;
             break;
        case IChannel.TYPE_CC_EQ2:
             mCcEq2 = controlVal;
             break;
        case IChannel.TYPE_CC_EQ3:
             mCcEq3 = controlVal;
             break;
		}
	}

	@Override
    public int getCurControlValue(int controlID) {
        // -1 marks an id this track does not cache.
        int controlVal = -1;
        switch (controlID) {
        case IChannel.TYPE_CC_VOLUME:
            controlVal = mCcVol; 
            break;
        case IChannel.TYPE_CC_BALANCE:
            controlVal = mCcBal;
            break;
        case IChannel.TYPE_CC_EQ1:
            controlVal = mCcEq1;
            break;
        case IChannel.TYPE_CC_EQ2:
            controlVal = mCcEq2;
            break;
        case IChannel.TYPE_CC_EQ3:
            controlVal = mCcEq3;
            break;
        default:
            break;
        }
        return controlVal;
    }

	@Override
	public void setOnSignalChangedListener(ITrack$OnSignalChangedListener l) {
		mSignalChangedListener = new WeakReference(l);
	}
	
	/**
	 * Returns null when no listener was set or the referent has been garbage collected.
	 */
	ITrack$OnSignalChangedListener getOnSignalChangedListener() {
		return mSignalChangedListener != null
				? (ITrack$OnSignalChangedListener)mSignalChangedListener.get()
				: null;
	}

	@Override
	public void setEffector(EffectorInfo[] effectorInfoList) {
		// Tear down using the old list before swapping, since disconnect walks mEffectorInfoList
		// to find the links connect made; passing null leaves the track wired straight to the main
		// mixer.
		disconnect();
		mEffectorInfoList = effectorInfoList;
		connect();
	}

	@Override
	public EffectorInfo[] getEffector() {
		// Returns a copy of the array with each non-null entry cloned, so callers editing the
		// result do not change the chain routed here; null when no list is set.
		if (mEffectorInfoList == null) {
			return null;
		} else {
			EffectorInfo[] info = mEffectorInfoList.clone();
			try {
				for (int i = 0; i < info.length; i++) {
					if (info[i] != null) {
						info[i] = (EffectorInfo) info[i].clone();
					}
				}
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
			return info;

		}
	}

	private String getMainLeftPortName() {
		return "MainMixerClient:leftIn" + mIdx;
	}

	private String getMainRightPortName() {
		return "MainMixerClient:rightIn" + mIdx;
	}

	private String getLeftOutPortName() {
		return "MixerClient:leftOut" + mIdx;
	}

	private String getRightOutPortName() {
		return "MixerClient:rightOut" + mIdx;
	}

	/**
	 * Chains the stereo signal through enabled effectors in list order: track outputs to the first
	 * effector's inputs, each effector's outputs to the next one's inputs, and the last outputs to
	 * the main mixer inputs.
	 */
	private void connect() {
		boolean fastTransientMode = true;
		boolean instant = true;

		String leftOutPort = getLeftOutPortName();
		String rightOutPort = getRightOutPortName();
		if (mEffectorInfoList != null && mEffectorInfoList.length > 0) {
			for (EffectorInfo ei : mEffectorInfoList) {
				if (ei != null && ei.isEnabled()) {
					SolDriver.getInst().connect(leftOutPort,  ei.getPortIn1(), fastTransientMode, false);
					SolDriver.getInst().connect(rightOutPort, ei.getPortIn2(), fastTransientMode, false);
					leftOutPort  = ei.getPortOut1();
					rightOutPort = ei.getPortOut2();
					// Only the first link gets fastTransientMode true: with enabled effectors A
					// and B, leftOut to A is true, while A to B and B to main are false; with
					// none, the direct link to main is true.
					fastTransientMode = false;
				}
			}
		}
		// instant is true only for the final links into the main mixer.
		SolDriver.getInst().connect(leftOutPort,  getMainLeftPortName(),  fastTransientMode, instant);
		SolDriver.getInst().connect(rightOutPort, getMainRightPortName(), fastTransientMode, instant);
	}

	/**
	 * Walks the same chain as connect and removes the same links with the same flags, so it undoes
	 * them only if the list and each effector's isEnabled result are unchanged since connect ran.
	 */
	public void disconnect() {
		boolean fastTransientMode = true;
		boolean instant = true;

		String leftOutPort = getLeftOutPortName();
		String rightOutPort = getRightOutPortName();
		if (mEffectorInfoList != null && mEffectorInfoList.length > 0) {
			for (EffectorInfo ei : mEffectorInfoList) {
				if (ei != null && ei.isEnabled()) {
					SolDriver.getInst().disconnect(leftOutPort,  ei.getPortIn1(), fastTransientMode, false);
					SolDriver.getInst().disconnect(rightOutPort, ei.getPortIn2(), fastTransientMode, false);
					leftOutPort  = ei.getPortOut1();
					rightOutPort = ei.getPortOut2();
					fastTransientMode = false;
				}
			}
		}
		SolDriver.getInst().disconnect(leftOutPort,  getMainLeftPortName(),  fastTransientMode, instant);
		SolDriver.getInst().disconnect(rightOutPort, getMainRightPortName(), fastTransientMode, instant);
	}

	private ISolDriver$OnMessageReceivedListener createInternalControlChangedListener()  {
		return new ISolDriver$OnMessageReceivedListener()  {
			@Override
			public void OnMessageReceived(String msg) {
				// message tokens: [1] control id, [2] control value
				String[] tokens = msg.split(" ");
				// A message such as "a 7 100" yields id 7 and value 100; fewer than three tokens
				// throws ArrayIndexOutOfBoundsException, and non-numeric tokens throw
				// NumberFormatException.
				final int ctrlID = Integer.valueOf(tokens[1]);
				final int ctrlVal = Integer.valueOf(tokens[2]);
				// The cache is updated for all five ids, even when no control listener is
				// registered.
				switch(ctrlID) {
				case IChannel.TYPE_CC_VOLUME:
					mCcVol = ctrlVal;
					break;
				case IChannel.TYPE_CC_BALANCE:
					mCcBal = ctrlVal;
					break;
				case IChannel.TYPE_CC_EQ1:
					mCcEq1 = ctrlVal;
					break;
				case IChannel.TYPE_CC_EQ2:
					mCcEq2 = ctrlVal;
					break;
				case IChannel.TYPE_CC_EQ3:
					mCcEq3 = ctrlVal;
					break;
				default:
					break;
				}
				// Only volume and pan changes are forwarded, and only while the weakly held
				// listener is still alive; EQ changes just update the cache.
				if (mControlChangedListener != null) {
					ITrack$OnControlChangedListener l = (ITrack$OnControlChangedListener) mControlChangedListener.get(); 
					if (l != null) {
						switch(ctrlID) {
						case IChannel.TYPE_CC_VOLUME:
							l.onVolumeChanged(ctrlVal);
							break;
						case IChannel.TYPE_CC_BALANCE:
							l.onPanChanged(ctrlVal);
							break;
						default:
							break;
						}
					}
				}
			}
		};
	}

	/**
	 * Asks the driver to render this track into outputRecordingFileName for the given duration;
	 * the free-wheel setting is read from Config at call time, and cancelFreezing sends the
	 * matching cancel for the same index.
	 */
	@Override
	public void freeze(String outputRecordingFileName, long duration) {
  		Message$Command cmd = Message$Command.newBuilder()
				.setType(Message$Command$Cmd.MIXER)
				.setMixer(Message$Mixer.newBuilder()
						.setType(Message$Mixer$Cmd.FREEZE)
						.setFreeze(Message$Mixer$Freeze.newBuilder()
								.setFileName(outputRecordingFileName)
								.setId(mIdx)
								.setDur(duration)
								)
						.setFreeWheel(Config.getFreeWheel())
				).build();
		SolDriver.getInst().sendCommand(cmd.toByteArray());
	}
	
	@Override
	public void cancelFreezing() {
  		Message$Command cmd = Message$Command.newBuilder()
				.setType(Message$Command$Cmd.MIXER)
				.setMixer(Message$Mixer.newBuilder()
						.setType(Message$Mixer$Cmd.CANCEL_FREEZING)
						.setCancelf(Message$Mixer$CancelFreezing.newBuilder()
								.setId(mIdx)
								)
				).build();
		SolDriver.getInst().sendCommand(cmd.toByteArray());
	}

	@Override
	public boolean isEqOn() {
		return mIsEqOn;
	}

	@Override
	public void setEqEnabled(boolean on) {
  		Message$Command cmd = Message$Command.newBuilder()
				.setType(Message$Command$Cmd.MIXER)
				.setMixer(Message$Mixer.newBuilder()
						.setType(Message$Mixer$Cmd.SET_ENABLED_EQ)
						.setEeq(Message$Mixer$EnabledEq.newBuilder()
								.setId(mIdx)
								.setOn(on)
								)
				).build();
		SolDriver.getInst().sendCommand(cmd.toByteArray());
		// Stored after sending, so isEqOn reports the last requested state.
		mIsEqOn= on;
	}
	
	@Override
	public void setAudioEffectParam(int effectNum, int output) {
		
		Message$Mixer$EffectType eType = null;
		Log.i("AudioBundle"," effect = " + effectNum + " output = " + output);
		
		// Effect numbers 0 to 9 map to the types below; any other number leaves eType null.
		switch(effectNum){
			case 0:
				eType = Message$Mixer$EffectType.EFFECT_DRY;
				break;
			case 1:
				eType = Message$Mixer$EffectType.EFFECT_DELAY;
				break;
			case 2:
				eType = Message$Mixer$EffectType.EFFECT_REVERB;
				break;
			case 3:
				eType = Message$Mixer$EffectType.EFFECT_PITCH;
				break;
			case 4:
				eType = Message$Mixer$EffectType.EFFECT_HARMONIZER;
				break;
			case 5:
				eType = Message$Mixer$EffectType.EFFECT_MULTI_FROG;
				break;
			case 6:
				eType = Message$Mixer$EffectType.EFFECT_MULTI_SPACE;
				break;
			case 7:
				eType = Message$Mixer$EffectType.EFFECT_MULTI_MEGAPHONE;
				break;
			case 8:
				eType = Message$Mixer$EffectType.EFFECT_MULTI_ELEC;
				break;
			case 9:
				eType = Message$Mixer$EffectType.EFFECT_MULTI_PHONE;
				break;
			default:
				break;
		}
		
		// The input level is fixed at 100 and output becomes the output level, addressed by this
		// track's index.
		Message$Command cmd = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.MIXER)
                .setMixer(Message$Mixer.newBuilder()
                        .setType(Message$Mixer$Cmd.SET_AUDIO_EFFECT)
                        .setAeparam(Message$Mixer$AudioEffectParam.newBuilder()
                                .setId(mIdx)
                                .setInLevel(100)
                                .setEid( eType )
                                .setOutLevel(output)
                                )
                ).build();

        SolDriver.getInst().sendCommand(cmd.toByteArray());
	}
	
	@Override
	public void setAudioEffectEnabled(boolean on) {
		Message$Command cmd = Message$Command.newBuilder()
				.setType(Message$Command$Cmd.MIXER)
				.setMixer(Message$Mixer.newBuilder()
						.setType(Message$Mixer$Cmd.SET_ENABLED_AUDIO_EFFECT)
						.setEae(Message$Mixer$EnabledAudioEffect.newBuilder()
								.setId(mIdx)
								.setOn(on)
								)
				).build();
		SolDriver.getInst().sendCommand(cmd.toByteArray());
		mIsAudioEffectOn= on;
	}

	@Override
	public boolean isAudioEffectOn() {
		return mIsAudioEffectOn;
	}

	@Override
    public void setExportable(boolean enable) {
        Log.d(TAG, String.format("Setting exportable to %s for track %d", enable, getId()));
        Message$Command cmd = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.MIXER)
                .setMixer(Message$Mixer.newBuilder()
                        .setType(Message$Mixer$Cmd.SET_EXPORTABLE)
                        .setEnable(enable)
                        .setId(mIdx)
                ).build();
        
        SolDriver.getInst().sendCommand(cmd.toByteArray());

        // Stored after sending; the field is transient, so it is lost on serialization and onLoad
        // sets it back to true.
        mIsExportable = enable;
    }
	
	@Override
	public boolean isExportable() {
        return mIsExportable;
    }
	
	/**
	 * Casts to Mixer, so the IMixer given to the constructor must be a Mixer or this throws
	 * ClassCastException.
	 */
	private void updateAudibility() {
	    ((Mixer) mMixer).updateTracksAudibility();
	}
}
