/*
 * Records live MIDI input into a note pool and turns each finished take into a chunk placed on the
 * sheet through an undoable command. rec toggles recording: on start doRec creates a fresh
 * MidiInfo pool, notifies record listeners and captures the driver latency; noteOn adds open
 * notes, noteOff closes them, and setControlNote stamps control events at the transport time. On
 * stop the take length is measured, clamped and rounded; the pool is optionally quantized, merged
 * with overlapping notes and cleaned; then a RecCommand is added to history and executed. The
 * receiver also owns the channel list, plays chunks through a lazily created NoteSequencer, and
 * forwards pool changes to record listeners only while recording.
 */
package com.sec.soloist.doc.cmd;

import com.sec.soloist.doc.ChannelManager;
import com.sec.soloist.doc.HistoryManager;
import com.sec.soloist.doc.MusicInfo;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.IMidiChunkInfo;
import com.sec.soloist.doc.iface.IMidiSheet$RecordListener;
import com.sec.soloist.doc.iface.INoteEvent;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class MidiReceiver extends AbstractReceiver
		implements MidiInfo.NoteListener, Serializable {

	// MIDI Channels
	private List mChannels;

	// recording in progress
	private transient boolean mIsRecMode;

	// record starts at this position, not always 0
	private long mRecPos;

	// length of the last recorded chunk
	private long mRecDur;

	// the volatile note pool of this receiver
	private transient MidiInfo mRecSource;

	// CC #64 Sustain, applied to chunk sequencer.
	private transient boolean mCCBlockSustain;

	// driver latency captured at record start
	transient int mCurLatency;

	/**
	 * Divisor for the setQuantize grid (frame = 500 / mode); 0 means no quantizing.
	 */
	private int mQuantizeMode;
	
	// 노트가 녹음될 때 퀀테토켜져 있을지 꺼져 있을지
	private boolean mQuantizeSwitch;

	/**
	 * Told of take start and stop and, during a take, of each pool change; transient, so onLoad
	 * recreates it after deserialization.
	 */
	private transient HashSet mRecordListeners;

	/**
	 * Transient and built on first use by getSequencer, so it is null again after deserialization.
	 */
	private transient NoteSequencer mSequencer;
	private transient ChannelManager mChannelManager;

	private static final long serialVersionUID = 1L;

	public MidiReceiver(MusicInfo musicInfo, ISheet sheet) {
		super(musicInfo, sheet);

		mChannels = new ArrayList();
		mIsRecMode = false;
		mCCBlockSustain = false;
		mRecordListeners = new HashSet();
		mQuantizeMode = 0;
		mQuantizeSwitch = false;
	}

	/**
	 * Lazy creation lets a deserialized receiver rebuild its transient sequencer on demand.
	 */
	private NoteSequencer getSequencer() {
		if (mSequencer == null)
			mSequencer = new NoteSequencer(this);
		return mSequencer;
	}

	public ChannelManager getChannelManager() {
		if (mChannelManager == null) {
			mChannelManager = new ChannelManager();
		}
		return mChannelManager;
	}

	/**
	 * Starting sets up a new pool; stopping turns the pool into a chunk, or tells listeners null
	 * when the take has no length.
	 */
	private void doRec(long pos, boolean enable, long size, boolean overdub,
			long latency) {
		mIsRecMode = enable;

		if (mIsRecMode) {
			mRecPos = pos;
			// A new pool per take keeps earlier takes' notes out of this one.
			mRecSource = new MidiInfo();
			notifyRecordStart(pos);
			mRecSource.setListener(this);

			// get current latency
			mCurLatency = SolDriver.getInst().getLatency();
		}

		// N-segment recording stop
		else {
			// Quantizing runs first, so the chunk is built from snapped start positions.
			if (mQuantizeSwitch){
				setQuantize(mQuantizeMode);
			}
			if (mRecSource != null) {
				// Transport time and song duration are both scaled by BPM/120, so at 60 BPM a time
				// of 1000 becomes 500 clocks, matching the units of mRecPos.
				long curPos = SolDriver.getInst().getTransportTime();
				// convert time to clock
				curPos = (long) (curPos * (float) mMusicInfo.getBPM() / (float) 120);

				long recDur = getDuration();
				// convert time to clock
				recDur = recDur * mMusicInfo.getBPM() / 120;
				// Clamped to the song end: recDur 1000, mRecPos 900, curPos 1200 gives dur 300,
				// cut to 100.
				long dur = curPos - mRecPos;

				if (mRecPos + dur > recDur)
					dur = recDur - mRecPos;

				if (dur > 0) {
					// round duration to pre-defined size
					if (size > 0) {
						// Rounds up to a multiple of size: dur 130 with size 100 leaves 30, so dur
						// becomes 200.
						long round = dur % size;
						if (round != 0)
							dur += (size - round);
					}
					// Overdub copies existing notes into the pool before cleanup, so the copies
					// are filtered too.
					if (overdub) prepareOverlapRec(dur);

					removeInvalidNotes();

					Chunk chunk = new Chunk(mRecSource, mRecPos, dur, 0, 120);
					// Closes notes still open at stop so they run to the chunk end.
					correctChunk(chunk);
					mRecDur = chunk.getLength();
					// Added to history before executing so the take can be undone like any edit.
					RecCommand cmd = new RecCommand(mSheet, this, chunk, mRecPos);

					HistoryManager.getInstance().add(cmd);
					cmd.execute();

					notifyRecordStop(cmd.getChunk());

					mRecSource.setListener(null);
				}
				else {
					// A zero or negative length makes no chunk; listeners still get a stop, with
					// null.
					notifyRecordStop(null);
				}
			}
			// Cleared on every stop, so a later take always starts from a new pool.
			mRecSource = null;
		}
	}

	/**
	 * Expects at least one channel, because get(0) on an empty list throws. Router type 1 drops
	 * every note that starts before the take. Other types drop closed note-ons with no length (open
	 * ones, -1, are kept for correctChunk) and trim the rest to start at 0.
	 */
	private void removeInvalidNotes() {
		int type = 0;
		if (mChannels.get(0) != null) {
			type = ((Channel) mChannels.get(0)).getRouterType();
		}
		ArrayList removeList = new ArrayList(); 
		Iterator iter = mRecSource.getNotes().iterator();
		while (iter.hasNext()) {
			NoteEvent ne = (NoteEvent) iter.next();
			if (type != IChannel.ROUTER_TYPE_STRING) {
				if (ne.getType() == INoteEvent.NOTE_ON && ne.getDuration() <= 0.0
						&& ne.getDuration() != -1.0){
					removeList.add(ne);
				}
			}
			if (ne.getStartPos() < 0) {
				if (type == IChannel.ROUTER_TYPE_STRING || ne.getDuration() == -1.0
						|| (ne.getStartPos() + ne.getDuration()) <= 0
						) {
					removeList.add(ne);
				}
				else {
					// Trims a note that began before the take: start -30, duration 100 becomes
					// start 0, duration 70.
					ne.setDuration(ne.getDuration() + ne.getStartPos());
					ne.setStartPos(0);
				}
			}
		}
		// Removal happens after the scan so the pool's list is not changed while it is iterated.
		Iterator iter2 = removeList.iterator();
		while(iter2.hasNext()){
			NoteEvent ne = (NoteEvent) iter2.next();
			mRecSource.removeNote(ne);
		}
	}

	/**
	 * Copies notes of chunks overlapping [mRecPos, mRecPos + len] into the pool, placed relative
	 * to the take start.
	 */
	private void prepareOverlapRec(long len) {
		Iterator iter = java.util.Arrays.asList(mSheet.getChunks()).iterator();
		while (iter.hasNext()) {
			IChunk chunk = (IChunk) iter.next();
			if (chunk.getStartPos() + chunk.getLength() >= mRecPos
					&& chunk.getStartPos() <= mRecPos + len) {
				Iterator notes = ((IMidiChunkInfo) chunk.getSource()).getNotes()
						.iterator();
				while (notes.hasNext()) {
					NoteEvent note = (NoteEvent) notes.next();
					// Sheet position of the note: chunk at 1000, source start 200, note at 250
					// gives 1050; with mRecPos 1000 the copy lands at 50.
					float spos = (chunk.getStartPos() + note.getStartPos() - chunk
							.getSourceStartPos());

					if (spos >= mRecPos && spos <= mRecPos + len) {
						NoteEvent noteClone = null;
						try {
							// Cloning leaves the notes in the existing chunk untouched.
							noteClone = (NoteEvent) note.clone();
						} catch (CloneNotSupportedException e) {
							e.printStackTrace();
						}
						noteClone.setStartPos(spos - mRecPos);
						mRecSource.addNote(noteClone);
					}

				}
			}
		}
	}

	/**
	 * Gives each note still marked -1 a length reaching the chunk end: length 400, source start 0,
	 * note at 150 gets 250.
	 */
	private void correctChunk(Chunk chunk) {
		MidiInfo mi = (MidiInfo) chunk.getSource();

		long dur = chunk.mLength;
		Iterator iter = mi.getNotes().iterator();
		while (iter.hasNext()) {
			NoteEvent ne = (NoteEvent) iter.next();
			if (ne.getDuration() == -1)
				ne.setDuration(dur - ne.mNoteStartPos + chunk.mSourceStartPos);
		}
	}

	/**
	 * Creates an empty chunk through an undoable command, then returns the first chunk in
	 * mChunkList starting at pos, or null if none matches.
	 */
	public IChunk addEmptyMidiChunk(long pos, long length) {

		MidiInfo midiInfo = new MidiInfo();
		Chunk chunk = new Chunk(midiInfo, 0, length, 0, mMusicInfo.getBPM());

		RecCommand cmd = new RecCommand(mSheet, this, chunk, pos);
		HistoryManager.getInstance().add(cmd);
		cmd.execute();
		Iterator iter = mChunkList.iterator();
		while (iter.hasNext()) {
			IChunk ch = (IChunk) iter.next();
			if (ch.getStartPos() == pos) {
				return ch;
			}
		}
		return null;
	}

	public IChannel addChannel(int routerType) {
		return addChannel(routerType, "");
	}

	public IChannel addChannel(int routerType, String path) {

		HashMap param = null;
		int startNote = 0;
		int size = 0;
		int baseFrequency = 0;
		return addChannel(routerType, path, param, startNote, size,
				baseFrequency);

	}

	/**
	 * Returns null when the ChannelManager has no free channel key (-1).
	 */
	public IChannel addChannel(int routerType, String path, HashMap param,
			int startNote, int size, int baseFrequency) {
		// assign a free channel if any remains
		Channel channel = null;
		int freeChnKey = getChannelManager().assignChannel();

		if (freeChnKey != -1) {
			channel = new Channel(this, freeChnKey, routerType, path, param,
					startNote, size, baseFrequency);
			mChannels.add(channel);
		}

		return channel;
	}

	public void deleteChannel(IChannel channel) {
		channel.clear();
		mChannels.remove(channel);
	}

	public void attachChannel(IChannel channel) {
		mChannels.add((Channel) channel);
	}

	/**
	 * Copies into a new array, so callers cannot change mChannels through it.
	 */
	public IChannel[] getChannels() {
		IChannel[] array = new IChannel[mChannels.size()];
		int size = mChannels.size();
		for (int i = 0; i < size; i++) {
			array[i] = (IChannel) mChannels.get(i);
		}
		return array;
	}

	/**
	 * Returns null, not an empty array, when the chunk has no source or no notes.
	 */
	public INoteEvent[] getNotes(IChunk chunk) {
		List notes = null;
		MidiInfo midiSource = (MidiInfo) chunk.getSource();
		if (midiSource != null) {
			int size = midiSource.getNotesCount();
			if (size > 0) {
				notes = midiSource.getNotes();
				INoteEvent[] array = new INoteEvent[size];
				int i = 0;
				Iterator iter = notes.iterator();
				while (iter.hasNext()) {
					array[i] = (NoteEvent) iter.next();
					i++;
				}
				return array;
			} else
				return null;
		} else
			return null;
	}

	/*
	 * instant addition
	 */
	public void setControlNote(IChannel channel, int type, int num,
			int value) {
		// Uses the driver's transport time rather than a passed position, so the latency captured
		// at start is added back.
		if (mIsRecMode) {
			float time = (SolDriver.getInst()
					.getTransportTime());

			// convert time to clock
			long tickPos = (long) (time * (float) mMusicInfo
					.getBPM() / (float) 120);

			// shift by latency, clamped at zero
			tickPos = tickPos - mRecPos + mCurLatency;
			if (tickPos < 0)
				tickPos = 0;

			// Control events get duration 0.
			NoteEvent ne = new NoteEvent(channel, type, tickPos, 0, num, value,
					null, 120);

			if (mRecSource != null) {
				mRecSource.addNote(ne, false);
			}
		}
	}

	/*
	 * instant note-off, duration is determined now
	 */
	public void noteOff(IChannel channel, long pos, int num, boolean needRec,
			Serializable tag) {
		// Closes the first open note-on (duration below 0) in pool order with the same number and
		// channel; with mRecPos 1000, a note at 100 and an off at 1300 gets duration 200.
		if (needRec && mIsRecMode) {
			// mInfo's clock cancels latency gap
			long durPos = pos - mRecPos;

			List list = mRecSource.getNotes();
			int size = list.size();
			for (int i = 0; i < size; i++) {
				NoteEvent noteEvent = (NoteEvent) list.get(i);
				if (noteEvent.mType == INoteEvent.NOTE_ON
						&& noteEvent.getVal1() == num
						&& noteEvent.mChannel == channel
						&& noteEvent.getDuration() < 0) {
					noteEvent.setDuration(durPos - noteEvent.mNoteStartPos,
							false);
					if (tag != null)
						noteEvent.mTag = tag;
					// Only one note is closed per note-off, so repeated presses of one key close
					// in pool order.
					return;
				}
			}

			// if no 'note on' found, the event is ignored.
		}
	}

	/*
	 * instant note-on, duration is not determined yet
	 */
	public void noteOn(IChannel channel, long pos, int num, int velocity,
			Serializable tag, boolean needRec) {

		// Duration -1 marks the note as open until noteOff or correctChunk sets it.
		if (needRec && mIsRecMode) {
			// mInfo's clock cancels latency gap
			long curTime = pos - mRecPos;

			NoteEvent ne = new NoteEvent(channel, INoteEvent.NOTE_ON, curTime,
					-1, num, velocity, tag, 120);

			if (mRecSource != null) {
				mRecSource.addNote(ne, false);
			}
		}
	}

	/*
	 * manipulate record state
	 */
	public void rec(long pos, boolean enable, long size, boolean overdub,
			long latency) {
		// recording state change
		if (enable != mIsRecMode) {

			doRec(pos, enable, size, overdub, latency);

			mMusicInfo.setRecStart(enable);
		}
	}

	/**
	 * Fails without channels; the imported chunk is built against the first channel.
	 */
	public boolean importExternalData(IMidiChunkInfo midiSource, long pos,
			String name, long origLen) {
		if (mChannels.size() == 0)
			return false;
		IChunk chunk = ChunkUtil.createChunk(midiSource,
				(IChannel) mChannels.get(0), origLen);

		if (name != null)
			chunk.setExtra("name", name);

		RecCommand cmd = new RecCommand(mSheet, this, chunk, pos);

		HistoryManager.getInstance().add(cmd);
		cmd.execute();

		return true;
	}

	@Override
	public void playChunk(long pos, IChunk chunk, long size, long loopCount,
			long loopSpan, long baseVolume, int measure) {
		// Passes the sustain flag to the sequencer along with the chunk and measure.
		getSequencer().start(chunk, true, measure, mCCBlockSustain);
	}

	@Override
	public void stopChunk(IChunk chunk) {
		getSequencer().stop();
	}

	@Override
	public void changeSourceBPM(ISource source, int newBPM) {

	}

	@Override
	public void changeKey(int key) {
		// not supported in MIDI
	}

	/**
	 * Snaps each start to the nearest multiple of 500/mode: with mode 4 the frame is 125, so 190
	 * (remainder 65, at least 62.5) goes to 250 and 180 (remainder 55) goes to 125.
	 */
	public void setQuantize(int mode) {
		if (mRecSource != null) {
			if (mode != 0){
				int frame = 500 / mode;
				Iterator iter2 = mRecSource.getNotes().iterator();
				while (iter2.hasNext()) {
					NoteEvent ne = (NoteEvent) iter2.next();
					float spos = ne.getStartPos();
					float quantizeIndex = spos%frame;
					if (quantizeIndex >= frame/2.0f){
						ne.mNoteStartPos = (long)(spos + (frame-quantizeIndex));
					}
					else ne.mNoteStartPos = (long)(spos - quantizeIndex);
				}
			}
		}
	}
	
	/**
	 * Any nonzero mode also turns on quantizing at record stop.
	 */
	public void setQuantizeMode(int value){
		mQuantizeMode = value;
		if (mQuantizeMode == 0) mQuantizeSwitch = false;
		else mQuantizeSwitch = true;
	}

	/**
	 * Restores channel state and the transient listener set after deserialization.
	 */
	public synchronized void onLoad() {
		Iterator iter = mChannels.iterator();
		while (iter.hasNext()) {
			Channel channel = (Channel) iter.next();
			channel.onLoad();
		}
		// after recovery, Set should be reinitialized manually
		if (mRecordListeners == null)
			mRecordListeners = new HashSet();
	}

	/**
	 * True when no chunk holds any notes, even if chunks exist.
	 */
	@Override
	public boolean isEmpty() {
		Iterator iter = mChunkList.iterator();
		while (iter.hasNext()) {
			IChunk ch = (IChunk) iter.next();
			MidiInfo midiInfo = (MidiInfo) ch.getSource();
			if (midiInfo != null && midiInfo.getNotesCount()>0) return false;
		}
		return true;
	}

	public long getRecStartPos() {
		return mRecPos;
	}

	public long getRecDuration() {
		return mRecDur;
	}

	public boolean getCCBlockSustain() {
		return mCCBlockSustain;
	}

	public void setCCBlockSustain(boolean enable) {
		mCCBlockSustain = enable;
	}

	/**
	 * Pool changes reach listeners only while recording.
	 */
	@Override
	public synchronized void onNoteAdded(NoteEvent note) {
		if (mIsRecMode) {
			Iterator iter = mRecordListeners.iterator();
			while (iter.hasNext()) {
				IMidiSheet$RecordListener rl = (IMidiSheet$RecordListener) iter
						.next();
				rl.onNoteAdded(note);
			}
		}
	}

	@Override
	public synchronized void onNoteRemoved(NoteEvent note) {
		if (mIsRecMode) {
			Iterator iter = mRecordListeners.iterator();
			while (iter.hasNext()) {
				IMidiSheet$RecordListener rl = (IMidiSheet$RecordListener) iter
						.next();
				rl.onNoteRemoved(note);
			}
		}
	}

	public synchronized void addRecordListener(
			IMidiSheet$RecordListener listener) {
		mRecordListeners.add(listener);
	}

	public synchronized void removeRecordListener(
			IMidiSheet$RecordListener listener) {
		mRecordListeners.remove(listener);
	}

	private synchronized void notifyRecordStart(long pos) {

		Iterator iter = mRecordListeners.iterator();
		while (iter.hasNext()) {
			IMidiSheet$RecordListener rl = (IMidiSheet$RecordListener) iter.next();
			rl.onRecordStart(pos);
		}
	}

	private synchronized void notifyRecordStop(IChunk chunk) {

		Iterator iter = mRecordListeners.iterator();
		while (iter.hasNext()) {
			IMidiSheet$RecordListener rl = (IMidiSheet$RecordListener) iter.next();
			rl.onRecordStop(chunk);
		}
	}
}
