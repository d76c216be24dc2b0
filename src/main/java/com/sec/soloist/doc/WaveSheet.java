/*
 * Manages one audio (wave) sheet bound to a single mixer track. Clip storage, recording and
 * decoding go to a WaveReceiver, and clip inserts run as undoable RecCommands through
 * HistoryManager. SolDriver wires the receiver's numbered client ports to the track and sends
 * native select and convert commands. File conversion decodes to a raw file and asks the native
 * mixer to resample it; a "stopExp" message later runs a one-shot completion callback. Most public
 * operations hold the music info lock and mark the music dirty.
 */
package com.sec.soloist.doc;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.provider.MediaStore;
import android.util.Log;

import com.sec.soloist.doc.cmd.AbstractReceiver;
import com.sec.soloist.doc.cmd.MediaDecorder.DataFormat;
import com.sec.soloist.doc.cmd.RecCommand;
import com.sec.soloist.doc.cmd.WaveReceiver;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.ICustomInstrument;
import com.sec.soloist.doc.iface.IMixer;
import com.sec.soloist.doc.iface.IPCMInfo;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDriver;
import com.sec.soloist.doc.iface.ISource;
import com.sec.soloist.doc.iface.ITrack;
import com.sec.soloist.doc.iface.IVoiceListener;
import com.sec.soloist.doc.iface.IWaveSheet;
import com.sec.soloist.doc.instruments.InstrumentsFactory;
import com.sec.soloist.driver.Message;

import java.io.Serializable;

import com.sec.soloist.doc.iface.ISolDriver$OnMessageReceivedListener;
import com.sec.soloist.driver.Message$Command;
import com.sec.soloist.driver.Message$Command$Cmd;
import com.sec.soloist.driver.Message$Mixer;
import com.sec.soloist.driver.Message$Mixer$Cmd;
import com.sec.soloist.driver.Message$Mixer$Convert;
import com.sec.soloist.driver.Message$Select;
class WaveSheet extends AbstractSheet implements IWaveSheet, Serializable {
	private static final String TAG = "sc:j:WaveSheet";
	private static final long serialVersionUID = 1L;
	private IMixer mMixer;
	private ITrack mTrack;
    /**
     * True when the track was passed in by the caller rather than created here; clear() then
     * leaves it in the mixer.
     */
    private boolean mIsRefTrack;
    /**
     * One-shot completion callback set by convertFormat and cleared by the stopExp listener after
     * it runs.
     */
    transient Runnable mOnEndConv;
    /**
     * Transient, so it is null after deserialization; onLoad builds a new one.
     */
    private transient ISolDriver$OnMessageReceivedListener mExpListener =
    	createExpListener();
    
    WaveSheet(MusicInfo musicInfo, IMixer mixer) {
        super(musicInfo);        
        mMixer = mixer;
        // The sheet creates this track itself, so clear() deletes it from the mixer.
        mTrack = mMixer.createTrack();
    }

    WaveSheet(MusicInfo musicInfo, IMixer mixer, ITrack track) {
        super(musicInfo);   
        mMixer = mixer;
        mTrack = track;
        // The track is borrowed, and this flag keeps clear() from deleting it.
        mIsRefTrack = true;
    }
    
    private ISolDriver$OnMessageReceivedListener createExpListener() {
		return new ISolDriver$OnMessageReceivedListener() {
			@Override
			public void OnMessageReceived(String data) {
				// Runs the callback at most once; later stopExp messages find null and do nothing.
				if (mOnEndConv != null) {
					mOnEndConv.run();
					mOnEndConv = null;
				}
			}
		};
	}

     @Override    
    public ICustomInstrument attachCustomInstrument(int instrumentId) {
    	synchronized(mMusicInfo.getLock()) {  
    		// A sheet holds one custom instrument, so a second attach throws even for the same
    		// type.
    		if (isCustomInstrumentAttached()) {
    	    	throw new IllegalStateException("Unable to assign new custom instrument!");    			
    		}
    		
    		switch (instrumentId) {
	    		// Only the looper is supported. It is bound to this sheet's track id.
	    		case ICustomInstrument.INSTRUMENT_TYPE_LOOPER:
	        		mCustomInstrument = InstrumentsFactory.createLooper(mTrack.getId());
	        		return mCustomInstrument;	
	        		
	    		default:
	            	throw new IllegalArgumentException("Unsupported instrument type: " + instrumentId);
    		}    		
    	}		
    }
     
    WaveReceiver getReceiver() {
    	synchronized(mMusicInfo.getLock()) { 
    		// The cast assumes the receiver is the WaveReceiver built by createReceiver.
    		return (WaveReceiver) mReceiver;		
    	}
    }
    
    String[] getWaveFiles() {
    	return getReceiver().getWaveFiles();
    }
    
    @Override
	public int getMode() {
		return MODE_WAVE;
	}	         
    
    @Override
    public void insertWave(String wave, long pos) {
        // Uses start 0 and end -1. The next overload then adds startTick 0 and a null wave id.
        insertWave(wave, pos, 0, -1);
    }

    @Override
    public void insertWave(String wave, long pos, long start, long end) {
        insertWave(wave, pos, start, end, 0, null);        
    }
    
    @Override
    public void insertWave(String wave, long pos, long start, long end,
    		long startTick, String waveId) {
    	synchronized(mMusicInfo.getLock()) { 
    		// The receiver builds the chunk from the file. The RecCommand places it at pos when
    		// executed, and the history keeps the command for undo.
    		IChunk chunk = getReceiver().addWave(wave, start, end, startTick, waveId);
	    	RecCommand cmd = new RecCommand(this, getReceiver(), chunk, pos);	    	
	    	HistoryManager.getInstance().add(cmd);
	    	cmd.execute();
	    	mMusicInfo.setDirty();
    	}
    }       

    @Override
    public long[] getFrameGains(IChunk chunk) {
    	synchronized(mMusicInfo.getLock()) { 
    		return getReceiver().getFrameGains(chunk);
    	}
    }         

	@Override
	protected AbstractReceiver createReceiver(MusicInfo musicInfo) {
		synchronized(mMusicInfo.getLock()) { 
			return new WaveReceiver(musicInfo, this);
		}
	}
	
	public void convertWorkspacePath() {
		IChunk[] chunks = getChunks();
		
		for (IChunk chunk:chunks) {
			IPCMInfo info = (IPCMInfo) chunk.getSource();
			
			// Paths under the legacy workspace prefix are moved to the current workspace. For
			// example, prefix + "a.wav" becomes Config.getProjectWorkspace() + "a.wav". Other
			// paths and null sources are left alone.
			if ((info != null) && (info.getPathName().startsWith("/storage/emulated/legacy/Android/data/com.sec.soloist/workspace/"))) {
				info.setPathName(info.getPathName().replace("/storage/emulated/legacy/Android/data/com.sec.soloist/workspace/", Config.getProjectWorkspace()));
			}
		}
		
	}
	
	@Override
	public void onLoad() {
		synchronized(mMusicInfo.getLock()) { 
			// Paths are rewritten first, before the receiver, custom instrument and effect are
			// reloaded.
			convertWorkspacePath();
			getReceiver().reloadHandle();
			loadCustomInstrument();
			loadAudioEffect();
		}
		// Replaces the listener that was lost to serialization, so convertFormat has one to
		// register.
		mExpListener = createExpListener();
	}
	
	public void loadAudioEffect() {
		Log.d(TAG, "loadAudioEffect");
		String efIdStr = getExtra("AUDIO_EFFECT");
		String efEnableStr = getExtra("AUDIO_EFFECT_ENABLED");
		
		// Both extras must be present. parseInt throws NumberFormatException on non-numeric text.
		if(efIdStr != null && efEnableStr != null) {
			int efId = Integer.parseInt(efIdStr);
			String efParamStr = null;
			// The effect id picks which extra holds its parameter. Unknown ids read EFFECT_DRY but
			// still pass their own id; for example, id 7 sends 7 with the dry parameter.
			switch(efId) {
			case 0:
				efParamStr = getExtra("EFFECT_DRY");
				break;
			case 1:
				efParamStr = getExtra("EFFECT_DELAY");
				break;
			case 2:
				efParamStr = getExtra("EFFECT_REVERB");
				break;
			case 3:
				efParamStr = getExtra("EFFECT_PITCH");
				break;
			case 4:
				efParamStr = getExtra("EFFECT_HARMONIZER");
				break;
			case 10:
				efParamStr = getExtra("EFFECT_MULTI");
				break;
			default:
				efParamStr = getExtra("EFFECT_DRY");
				break;
			}
			
			// If the parameter extra is missing, nothing is applied, not even the enabled flag.
			if(efParamStr != null) {
				mTrack.setAudioEffectParam(Integer.parseInt(efIdStr), Integer.parseInt(efParamStr));
				// parseBoolean yields true only for "true" in any case; anything else disables the
				// effect.
				mTrack.setAudioEffectEnabled(Boolean.parseBoolean(efEnableStr));
			}
		} else {
			Log.d(TAG, "cannot load");
		}
	}
	
	@Override
	public void clear() {
		synchronized(mMusicInfo.getLock()) { 
			// Ports are unwired while the receiver still supplies its client index, before the
			// receiver and base sheet are cleared.
			disconnect();
			getReceiver().clear();
			super.clear();
	    	if (!mIsRefTrack)
	    		mMixer.deleteTrack(mTrack);
		}
	}
	
	public void setQuantizeMode(int mode, int gridSize) {		
		// No-op for wave sheets.
	}
		
	@Override
	public boolean changeWave(IChunk chunk, String wave, long pos) {
		synchronized(mMusicInfo.getLock()) { 
			mMusicInfo.setDirty();
			// The sheet is marked dirty even when the receiver reports that the change failed.
			return getReceiver().changeWave(chunk, wave, pos);
		}
	}
     
	@Override	
	public void startRec(long pos, boolean countIn, long metPos) {
		synchronized(mMusicInfo.getLock()) { 
			super.startRec(pos, countIn, metPos);
			// true tells the receiver to start recording at pos, after the base class has begun
			// recording.
			getReceiver().rec(pos, true, 0, 0);
			mMusicInfo.setDirty();
		}
	}
	 
	@Override
	public void stopRec(long pos, int evMode) {	
		super.stopRec(pos, evMode);
    	mMixer.stopMetronome();
		mIsSaving = true;		
		// false stops the receiver, passing the recording unit and event mode. mIsSaving is set
		// only around this call.
		getReceiver().rec(0, false, mRecordingUnit, evMode);
		mIsSaving = false;
	}
    
	@Override
	public void setVoiceListener(IVoiceListener listener) {
		synchronized(mMusicInfo.getLock()) { 
			getReceiver().setVoiceListener(listener);
		}
	}
    
    @Override
    public void setRecSource(int recSource) {
		synchronized(mMusicInfo.getLock()) { 
			getReceiver().setRecSource(recSource);
		}
    }
    
	@Override
	protected void moveSource(ISource source, ISheet dest) {
		((WaveSheet)dest).getReceiver().addWave((IPCMInfo)source);		
	}	

	@Override
	public void connect() {
		if (mTrack != null) {
	    	// The client index is appended to the port names. Index 2 connects
	    	// "SolClient:leftOut2" to the track's left port.
	    	int clientIdx = getReceiver().getClientIdx();
			SolDriver.getInst().connect("SolClient:leftOut" + clientIdx, mTrack.getLeftPortName(), true, true);
			SolDriver.getInst().connect("SolClient:rightOut" + clientIdx, mTrack.getRightPortName(), true, true);			
			
			if (mCustomInstrument != null) {
				MidiDeviceInfo mdi = mCustomInstrument.getMidiDeviceInfo();
				
				if (mdi != null) {
					// Instrument PCM outputs feed the client inputs, and the device's
					// internal-client flag is passed as the master argument.
					boolean isMaster = mdi.isInternalClient();
					SolDriver.getInst().connect(mdi.getLeftPCMOutPort(), "SolClient:leftIn", isMaster, true);
					SolDriver.getInst().connect(mdi.getRightPCMOutPort(), "SolClient:rightIn", isMaster, true);	
				}
			}
		}
	}

	@Override
	public void disconnect() {
		if (mTrack != null) {
	    	int clientIdx = getReceiver().getClientIdx();
			// Mirrors connect with the same port names, so any change to one must be made to the
			// other.
			SolDriver.getInst().disconnect("SolClient:leftOut" + clientIdx, mTrack.getLeftPortName(), true, true);
			SolDriver.getInst().disconnect("SolClient:rightOut" + clientIdx, mTrack.getRightPortName(), true, true);		
			
			if (mCustomInstrument != null) {
				MidiDeviceInfo mdi = mCustomInstrument.getMidiDeviceInfo();
				
				if (mdi != null) {
					boolean isMaster = mdi.isInternalClient();
					SolDriver.getInst().disconnect(mdi.getLeftPCMOutPort(), "SolClient:leftIn", isMaster, true);
					SolDriver.getInst().disconnect(mdi.getRightPCMOutPort(), "SolClient:rightIn", isMaster, true);	
				}
			}
		}
	}

	@Override
	public ITrack getTrack() {
		return mTrack;
	}
	
	@Override
	public void onSelection() {
		int clientIdx = getReceiver().getClientIdx();
		// Tells the native side that this non-MIDI track and client index are now selected.
		Message$Command command = Message$Command.newBuilder()
				.setType(Message$Command$Cmd.SELECT)
				.setSelect(Message$Select.newBuilder()
						.setIsMidi(false)
						.setTrackId(getTrack().getId())
						.setId(clientIdx))
				.build();
		Log.d("sheet", "selectionChange");
		SolDriver.getInst().sendCommand(command.toByteArray());
	}

	@Override
	public boolean convertFormat(final String in_fname, final String out_fname,
			Runnable onEndConv, Context context) {
		// 16 bits is kept when the media query fails, returns no cursor or finds no row.
		DataFormat info = new DataFormat();
		info.bitPerSample = 16;
		boolean res = true;

		String uri_query_selection = "_data = ?";
		String[] selectionArgs = { in_fname };
		String[] filter = { "bit_depth" };
		ContentResolver resolver = context.getContentResolver();
		Cursor cursor;

		// query bit_per_sample
		try {
			// Looks up the input file's bit_depth in the external MediaStore by its _data path.
			cursor = resolver.query(MediaStore.Files.getContentUri("external"), filter,
					uri_query_selection, selectionArgs, null);
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					info.bitPerSample = cursor.getInt(0);
				}
				cursor.close();
			}
		} catch (SQLiteException e) {
			Log.e(TAG, "SQLiteException bitPerSample");
		}
		
		// The callback and listener are set before the convert command is sent, so a stopExp reply
		// that comes at once still finds them.
		mOnEndConv = onEndConv;
		SolDriver.getInst().registerMessageListener("stopExp", mExpListener);
		
		// Decoding writes out_fname + ".raw" and fills the sample rate. On failure the callback is
		// dropped, the registered listener finds nothing to run, and false is returned.
		if (getReceiver().decodingFile(in_fname, out_fname + ".raw", info)) {
			// Asks the native mixer to convert the decoded file from its input sample rate to
			// 48000 Hz output.
			Message$Command command = Message$Command.newBuilder()
					.setType(Message$Command$Cmd.MIXER)
					.setMixer(Message$Mixer.newBuilder()
							.setType(Message$Mixer$Cmd.CONVERT).setConvert(Message$Mixer$Convert.newBuilder()
									.setFileName(Config.convertPathToNativePath(out_fname))
									.setSampleRateI(info.samplerate)
									.setSampleRateO(48000.0f))									
							.setFreeWheel(Config.getFreeWheel())).build();
			
			SolDriver.getInst().sendCommand(command.toByteArray());
		} else {
			mOnEndConv = null;
			res = false;
		}
		
		return res;
	}
}
