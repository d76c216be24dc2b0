/*
 * Manages a MIDI-mode sheet whose channels all play through one mixer track, the track held by the
 * first channel. Nearly every method locks on the MusicInfo lock and delegates to the MidiReceiver
 * built by createReceiver. The first channel added creates the track and enables it in the mixer,
 * later channels attach to it, and the track is deleted once no channel still refers to one. A
 * custom instrument can be attached only while the sheet has no channels, and afterwards no other
 * channel can be added. stop and onSelection send protobuf commands to the native driver, and
 * moveSource reassigns note channels through the destination sheet's channel map.
 */
package com.sec.soloist.doc;

import android.util.Log;

import com.sec.soloist.doc.cmd.AbstractReceiver;
import com.sec.soloist.doc.cmd.MidiReceiver;
import com.sec.soloist.doc.cmd.NoteEvent;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.ICustomInstrument;
import com.sec.soloist.doc.iface.IMidiChunkInfo;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.IMixer;
import com.sec.soloist.doc.iface.INoteEvent;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISource;
import com.sec.soloist.doc.iface.ITrack;
import com.sec.soloist.doc.instruments.InstrumentsFactory;
import com.sec.soloist.driver.Message;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sec.soloist.driver.Message$Command;
import com.sec.soloist.driver.Message$Command$Cmd;
import com.sec.soloist.driver.Message$Midi;
import com.sec.soloist.driver.Message$Midi$ClearQue;
import com.sec.soloist.driver.Message$Midi$Cmd;
import com.sec.soloist.driver.Message$Select;
import com.sec.soloist.doc.iface.IMidiSheet$RecordListener;
/**
 * Sheet holding MIDI channels which share a single track.
 */
class MidiSheet
		extends AbstractSheet
		implements IMidiSheet, Serializable {
	
	private static final long serialVersionUID = 1L;
	private static final String TAG = "sc:j:" + MidiSheet.class.getSimpleName();
	
	private IMixer mMixer;
	/**
	 * Rebuilt from scratch on every getChMap call, keyed by channel number.
	 */
	private Map mChMap;
	
	private static final String KEY_BLOCK_SUSTAIN = "blockSustain";
	/**
	 * Program id given to the channel created for a custom instrument.
	 */
	private static final int CUSTOM_INSTRUMENT_PROGRAM_ID = 1;
	
	/**
	 * Casts the inherited receiver, which createReceiver builds as a MidiReceiver.
	 */
	private MidiReceiver getReceiver() {
		synchronized (mMusicInfo.getLock()) {
			return (MidiReceiver)mReceiver;
		}
	}
	
	MidiSheet(MusicInfo mi, IMixer mixer) {
		super(mi);
		mMixer = mixer;
	}
	
	/**
	 * Shares the origin sheet's MusicInfo and attaches the given channel; this constructor does
	 * not set mMixer, so it stays null.
	 */
	MidiSheet(AbstractSheet origin, IChannel ch) {
		super(origin.mMusicInfo);
		getReceiver().attachChannel(ch);
	}
	
	@Override
	public IChannel addChannel(int program, String presetFile, MidiDeviceInfo info) {
		// Delegates with no parameter values and zero for bank, preset and santoriniInst.
		return addChannel(program, presetFile, null/* values */, info, 0, 0, 0);
	}
	
	@Override
	public IChannel addChannel(int program, String presetFile, HashMap paramValues, MidiDeviceInfo mdInfo, int bank, int preset, int santoriniInst) {
		synchronized (mMusicInfo.getLock()) {
			// An attached custom instrument owns the only channel the sheet may have.
			if (mCustomInstrument != null) {
				throw new IllegalStateException("Only one channel is allowed if custom instrument is attached to Sheet");
			}
			MidiReceiver recv = getReceiver();
			IChannel ch = recv.addChannel(program, presetFile, paramValues, bank, preset, santoriniInst);
			if (ch != null) {
				ITrack track = getTrack();
				// getTrack reads the first channel's track; null means the sheet has no track yet,
				// so this channel creates one and enables it, otherwise it shares the existing
				// track.
				if (track == null) {
					createTrack(mdInfo, ch);
				} else {
					ch.attachTrack(track, mdInfo);
				}
			}
			return ch;
		}
	}
	
	@Override
	public IChannel addControlChannel(ITrack track) {
		synchronized (mMusicInfo.getLock()) {
			MidiReceiver recv = getReceiver();
			// Control channels use program 0 and the caller's track, which is enabled in the mixer
			// instead of a new one being created.
			IChannel ch = recv.addChannel(0);
			if (ch != null) {
				ch.attachTrack(track, null/* mdInfo */);
				mMixer.enableTrack(track);
			}
			return ch;
		}
	}
	
	@Override
	public boolean deleteChannel(IChannel ch) {
		synchronized (mMusicInfo.getLock()) {
			getReceiver().deleteChannel(ch);
			ITrack track = ch.getTrack();
			// getTrack runs after the removal, so the track is disabled and deleted only when no
			// remaining channel yields one. Example: channels A and B share track T; deleting A
			// leaves B, getTrack returns T and T is kept.
			if (track != null && getTrack() == null) {
				mMixer.disableTrack(track);
				ch.deleteTrack(mMixer);
			}
			// Returns true whether or not the channel was found.
			return true;
		}
	}
	
	@Override
	public IChannel[] getChannels() {
		synchronized (mMusicInfo.getLock()) {
			return getReceiver().getChannels();
		}
	}
	
	@Override
	public ICustomInstrument attachCustomInstrument(int instrumentType) {
		synchronized (mMusicInfo.getLock()) {
			ICustomInstrument customInstrument = null;
			// Throws if an instrument is already attached or any channel exists.
			if (cannotAttachCustomInstrument()) {
				throw new IllegalStateException("Unable to assign new custom instrument!");
			}
			IChannel ch = getReceiver().addChannel(CUSTOM_INSTRUMENT_PROGRAM_ID);
			// If no channel could be added, the method returns null instead of throwing.
			if (ch == null) {
				// highly unlikely case when program list becomes full in middle of add operation:
				Log.e(TAG, "Unable to create new channel. Probably no space for new channel?");
			} else {
				// Only the sampler type is supported; any other type throws
				// IllegalArgumentException.
				switch (instrumentType) {
					case ICustomInstrument.INSTRUMENT_TYPE_SAMPLER:
						// The sampler gets the new channel and the mixer's next track id, and its
						// own device info is used to create the track.
						mCustomInstrument = InstrumentsFactory.createSampler(ch, mMixer.getNextTrackId());
						createTrack(mCustomInstrument.getMidiDeviceInfo(), ch);
						customInstrument = mCustomInstrument;
						break;
					default:
						throw new IllegalArgumentException("Unsupported instrument type: " + instrumentType);
				}
			}
			return customInstrument;
		}
	}
	
	private boolean createTrack(MidiDeviceInfo info, IChannel ch) {
		boolean success = false;
		ITrack track = ch.createTrack(mMixer, info);
		if (track == null) {
			// Probably not able to allocate space for new client - return false.
		} else {
			mMixer.enableTrack(track);
			success = true;
		}
		return success;
	}
	
	private boolean cannotAttachCustomInstrument() {
		return (isCustomInstrumentAttached() || getChannels().length > 0);
	}
	
	@Override
	public int getMode() {
		return MODE_MIDI;
	}
	
	@Override
	public void startRec(long time) {
		// Starts a plain recording: not overlapping, with unit 0.
		startRec(time, /* isOver= */false, /* unit= */0L);
	}
	
	@Override
	public void startRec(long time, boolean isOver, long unit) {
		synchronized (mMusicInfo.getLock()) {
			super.startRec(time, isOver, unit);
			// The receiver is given the sheet's mIsOverlapRecording field, not the isOver
			// argument.
			getReceiver().rec(time, /* rec= */true, 0, mIsOverlapRecording, unit);
		}
	}
	
	@Override
	public void stopRec(long time, int duration) {
		synchronized (mMusicInfo.getLock()) {
			super.stopRec(time, duration);
			// mIsSaving is true only while the receiver finishes the recording; the MusicInfo is
			// then marked dirty.
			mIsSaving = true;
			getReceiver().rec(0, /* rec= */false, mRecordingUnit, mIsOverlapRecording, 0);
			if (mMixer != null) {
				mMixer.stopMetronome();
			}
			mIsSaving = false;
			mMusicInfo.setDirty();
		}
	}
	
	@Override
	public void setQuantize(int val) {
		synchronized (mMusicInfo.getLock()) {
			getReceiver().setQuantize(val);
		}
	}
	
	@Override
	protected AbstractReceiver createReceiver(MusicInfo musicInfo) {
		synchronized (mMusicInfo.getLock()) {
			return new MidiReceiver(musicInfo, this);
		}
	}
	
	@Override
	public void onLoad() {
		synchronized (mMusicInfo.getLock()) {
			// The flag is stored in mExtra as the string "1" or "0"; a missing or other value
			// means sustain is not blocked. It is applied after the receiver and the custom
			// instrument have loaded.
			String blockSustain = (String)mExtra.get(KEY_BLOCK_SUSTAIN);
			getReceiver().onLoad();
			loadCustomInstrument();
			boolean isBlocked = "1".equals(blockSustain);
			getReceiver().setCCBlockSustain(isBlocked);
		}
	}
	
	@Override
	public void setQuantizeMode(int mode) {
		synchronized (mMusicInfo.getLock()) {
			getReceiver().setQuantizeMode(mode);
		}
	}
	
	@Override
	public boolean importFromMidiFile(IMidiChunkInfo info, long startFrom, String format, long length) {
		synchronized (mMusicInfo.getLock()) {
			boolean imported = getReceiver().importExternalData(info, startFrom, format, length);
			return imported;
		}
	}
	
	@Override
	public IChunk addEmptyMidiChunk(long pos, long size) {
		synchronized (mMusicInfo.getLock()) {
			return getReceiver().addEmptyMidiChunk(pos, size);
		}
	}
	
	@Override
	public void stop() {
		synchronized (mMusicInfo.getLock()) {
			super.stop();
			ITrack track = getTrack();
			if (track != null) {
				// Clears the native MIDI queue of the shared track, serialized to bytes, and then
				// clears the pending notes of each channel; nothing happens if there is no track.
				Message$Command nativeCommand = Message$Command.newBuilder().setType(Message$Command$Cmd.MIDI).setMidi(Message$Midi.newBuilder().setType(Message$Midi$Cmd.CLEAR_QUE).setClearQue(Message$Midi$ClearQue.newBuilder().setTrackId(track.getId()))).build();
				SolDriver.getInst().sendCommand(nativeCommand.toByteArray());
				IChannel[] channels = getChannels();
				for (IChannel ch : channels) {
					ch.clearNotes();
				}
			}
		}
	}
	
	@Override
	public void clear() {
		synchronized (mMusicInfo.getLock()) {
			super.clear();
			IChannel[] channels = getReceiver().getChannels();
			if (channels != null) {
				// remove channels
				for (int i = channels.length - 1; i >= 0; --i) {
					deleteChannel(channels[i]);
				}
			}
		}
	}
	
	@Override
	public INoteEvent[] getNotes(IChunk chunkInfo) {
		synchronized (mMusicInfo.getLock()) {
			return getReceiver().getNotes(chunkInfo);
		}
	}
	
	@Override
	public void connect() {
		synchronized (mMusicInfo.getLock()) {
			IChannel[] channels = getChannels();
			if (channels != null) {
				for (IChannel channel : channels) {
					channel.connect();
					// After reconnecting, each channel reloads its preset from its own stored
					// program, file, parameters, bank, preset and router type.
					channel.loadPresetFile(channel.getProgramId(), channel.getPresetFile(), channel.getParamValues(), channel.getBank(), channel.getPreset(), channel.getRouterType());
				}
			}
		}
	}
	
	@Override
	public void disconnect() {
		synchronized (mMusicInfo.getLock()) {
			IChannel[] channels = getChannels();
			if (channels != null) {
				for (IChannel channel : channels) {
					channel.disconnect();
				}
			}
		}
	}
	
	@Override
	public ITrack getTrack() {
		synchronized (mMusicInfo.getLock()) {
			ITrack track = null;
			IChannel[] channels = getChannels();
			if (channels != null && channels.length > 0) {
				// All channels share one track, so the first channel's track stands for the sheet.
				track = channels[0].getTrack(); // get first connected client
			}
			return track;
		}
	}
	
	@Override
	public void onSelection() {
		synchronized (mMusicInfo.getLock()) {
			IChannel[] channels = getChannels();
			if (channels != null && channels.length > 0) {
				// The select command carries the shared track id, isMidi true and the first
				// channel's number.
				int ch = channels[0].getCh();
				ITrack track = getTrack();
				if (track != null) {
					Message$Command nativeCommand = Message$Command.newBuilder().setType(Message$Command$Cmd.SELECT).setSelect(Message$Select.newBuilder().setTrackId(track.getId()).setIsMidi(true).setCh(ch)).build();
					SolDriver.getInst().sendCommand(nativeCommand.toByteArray());
				}
			}
		}
	}
	
	@Override
	public long getLastRecStartPos() {
		// Unlike most methods here, these read the receiver without taking the MusicInfo lock.
		return getReceiver().getRecStartPos();
	}
	
	@Override
	public long getLastRecDuration() {
		return getReceiver().getRecDuration();
	}
	
	@Override
	public void setBlockSustaion(boolean isBlocked) {
		// The flag is saved in mExtra only when mExtra exists, but the receiver is updated in both
		// cases.
		if (mExtra != null) {
			mExtra.put(KEY_BLOCK_SUSTAIN, isBlocked ? "1" : "0");
		}
		getReceiver().setCCBlockSustain(isBlocked);
	}
	
	@Override
	public void addRecordListener(IMidiSheet$RecordListener listener) {
		getReceiver().addRecordListener(listener);
	}
	
	@Override
	public void removeRecordListener(IMidiSheet$RecordListener listener) {
		getReceiver().removeRecordListener(listener);
	}
	
	@Override
	protected void moveSource(ISource source, ISheet destinationSheet) {
		// For each note that has a channel, looks up a destination channel with the same number,
		// falling back to the destination's first channel. Example: a note on channel 3 moved to a
		// sheet with channels 0 and 1 is set to channels[0]. Notes without a channel are left
		// unchanged.
		IMidiChunkInfo chi = (IMidiChunkInfo)source;
		Map<Integer, IChannel> chMap = ((IMidiSheet)destinationSheet).getChMap();
		List<NoteEvent> notes = chi.getNotes();
		for (NoteEvent note : notes) {
			IChannel noteChannel = note.getChannel();
			if (noteChannel != null) {
				int channel = noteChannel.getCh();
				if (!chMap.containsKey(channel)) {
					note.setChannel(((IMidiSheet)destinationSheet).getChannels()[0]);
				} else {
					note.setChannel(chMap.get(channel));
				}
			}
		}
	}
	
	@Override
	public Map getChMap() {
		// If two channels share a number, the one later in the array replaces the earlier one in
		// the map.
		mChMap = new HashMap<Integer, IChannel>();
		IChannel[] channels = getChannels();
		for (IChannel channel : channels) {
			mChMap.put(channel.getCh(), channel);
		}
		return mChMap;
	}
}
