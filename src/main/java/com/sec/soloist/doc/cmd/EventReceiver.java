/*
 * Handles a sheet of control events. It plays event chunks through an EventSequencer created on
 * first use, and records knob and fader events into chunks that a RecCommand adds to the sheet. A
 * single event can become its own chunk at once; otherwise calls with the record flag on collect
 * events into one temporary source, which becomes a chunk when a call with the flag off arrives.
 * Transient fields come back at their defaults after deserialization.
 */
package com.sec.soloist.doc.cmd;

import android.os.HandlerThread;
import android.os.SystemClock;

import com.sec.soloist.doc.AbstractEventHandler;
import com.sec.soloist.doc.Event;
import com.sec.soloist.doc.MusicInfo;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.IEventSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISource;

import java.io.Serializable;
import java.util.List;

public class EventReceiver extends AbstractReceiver implements Serializable {

	private static final long	serialVersionUID	= 1L;
	private transient HandlerThread mHandlerThread;
	private transient EventSequencer mSequencer;
	private transient TempEventInfo tempEventSource;
	private transient long mRecStartTime;
	private transient boolean mIsRecMode = false;
	private transient IEventSheet.IEventCallback mCallback;
	/**
	 * The channel is kept here until the sequencer exists, then handed to it when it is created.
	 */
	private transient IChannel mCh;
	private AbstractEventHandler mDefaultHandler;
	
	/**
	 * These flags are set when the current recording kept a param1 (knob) or param2 (fader)
	 * change; mPostEvent is the last kept event and is used to drop repeats.
	 */
	private boolean isKnobEvent;
	private boolean isFaderEvent;
	private Event mPostEvent;

	private long mRecPos;
	
	public EventReceiver(MusicInfo info, ISheet sheet) {
		super(info, sheet);
	}
	
	private EventSequencer getSequencer(){
		if(mSequencer == null){
			mSequencer = new EventSequencer();
			mSequencer.setCh(mCh);
		}
		return mSequencer;
	}
	
	@Override
	public void playChunk(long docSartPos, IChunk chunk, long from, long to, long bpmTimer, long offset, int bpm) {
		// Skips chunks that end before offset+from or start at or after to: a chunk at 1000 with
		// length 500 ends at 1500, so with from 2000 and offset 0 nothing plays.
		if(chunk==null || (chunk.getStartPos() + chunk.getLength() < offset+from) || chunk.getStartPos() >= to)
			return;
		
		EventSequencer seq = getSequencer();
		if(seq != null)
			seq.start(mDefaultHandler, mCallback, docSartPos, chunk, from, to, bpmTimer, bpm);
	}

	@Override
	public void stopChunk(IChunk chunk) {
		EventSequencer seq = getSequencer();
		if(seq != null)
			seq.stop();
	}
	
	@Override
	public void changeSourceBPM(ISource source, int targetBPM) {
	}

	@Override
	public void changeKey(int key) {
	}

	public void setOnEvent(IEventSheet.IEventCallback cb ){
		mCallback = cb;
	}
	
	public void setDefaultHandler(AbstractEventHandler handler){
		mDefaultHandler = handler;
	}
	
	public AbstractEventHandler getDefaultHandler(){
		return mDefaultHandler;
	}
	
	/**
	 * Records one event as a whole chunk at once. It replaces and then clears tempEventSource, so
	 * it must not run while a flag-driven recording is open.
	 */
	public void addEvent(long increase, long recLength, Serializable object, int parm1, int parm2, int bpm){
		tempEventSource=new TempEventInfo();
		mRecPos = increase;
		Event event = new Event(increase, object, parm1, parm2);
		tempEventSource.addEvent(event);
		Chunk chunk=new Chunk(tempEventSource, increase, recLength, 0, bpm);
		new RecCommand(mSheet, this, chunk, mRecPos).execute();
		tempEventSource = null;
	}
	
	public void addEvent(long increase, boolean m_fIsRec, Serializable object, int parm1, int parm2, int bpm){		
		mIsRecMode = m_fIsRec;
		if(m_fIsRec){
			// The first call with the flag on opens a session: a new source, the start position
			// and the wall-clock start time.
			if (tempEventSource == null) {
				tempEventSource = new TempEventInfo();
				mRecPos = increase;
				mRecStartTime = SystemClock.uptimeMillis();
				isKnobEvent = isFaderEvent = false;	
				mPostEvent = null;
			}
			
			Event event = new Event(increase, object, parm1, parm2);
			
			if (tempEventSource != null) {
				// The first event of a session is always kept; later ones are kept only if they
				// change param1 or param2 from the last kept event.
				if (mPostEvent == null) {
					tempEventSource.addEvent(event);
					mPostEvent = event;
				} else if (event.getParam1() != -1 && mPostEvent.getParam1() != event.getParam1() && mPostEvent.getParam1() != event.getParam1()) {
					isKnobEvent = true;
					tempEventSource.addEvent(event);
					mPostEvent = event;

				} else if (event.getParam2() != -1 && mPostEvent.getParam2() != event.getParam2() && mPostEvent.getParam2() *48/127 != event
							.getParam2() *48/127) {
					isFaderEvent = true;
					tempEventSource.addEvent(event);
					mPostEvent = event;

				}
			}
		} else if (tempEventSource != null) {
			long curTime = SystemClock.uptimeMillis();
			long songLength = 0;
			long recLength = 0;
			long tempLength = 0;
			
			// The song length is the duration scaled by the music's BPM/120; zero means no
			// clipping.
			if (getDuration()!=0) {
				songLength = getDuration() * mMusicInfo.getBPM()/ 120;
			}
			
			// The length is wall-clock milliseconds since the start, clipped at the song end: song
			// 10000, start 9000 and 2500 ms recorded give 1000. A song of no length clips nothing.
			recLength = curTime - mRecStartTime;
			
			tempLength = mRecPos + recLength;
			
			if (songLength != 0 && tempLength > songLength)
				recLength = songLength - mRecPos;

			// Only a session that recorded one kind alone clears the overlap; a session with both
			// kinds leaves old events in place.
			if (isFaderEvent && !isKnobEvent) {
				//clear overlap record
				prepareOverlapRec(recLength, 1);
			}
			
			if (isKnobEvent && !isFaderEvent) {
				//clear overlap record
				prepareOverlapRec(recLength, 0);
			}
			
			Chunk chunk = new Chunk(tempEventSource, mRecPos, recLength, 0, bpm);

			new RecCommand(this.mSheet, this, chunk, mRecPos).execute();
			
			mRecStartTime = 0L;
			tempEventSource = null;
			isKnobEvent = isFaderEvent = false;
		}
	}
	
	public void removeEvent(long startPos) {
		if (mChunkList == null)
			return;
		
		// Removes only the first chunk starting exactly at startPos; the break ends the loop
		// before the changed list is iterated again.
		for(IChunk chunk : (List<IChunk>)mChunkList){
			if (chunk!= null && chunk.getStartPos() == startPos) {
				mChunkList.remove(chunk);
				break;
			}
		}
	}
	
	public void removeAllEvent() {
		if (mChunkList == null)
			return;
		
		mChunkList.clear();
	}
	
	@Override
	public void clear() {
		super.clear();
		if(mHandlerThread!=null)
			mHandlerThread.quit();
		if(mDefaultHandler != null){
			mDefaultHandler.clear();
			mDefaultHandler = null;
		}
	}
	
	public void changeCallback(IEventSheet.IEventCallback cb){
		EventSequencer seq = getSequencer();
		if(seq != null)
			seq.changeCB(cb);
	}
	
	/**
	 * Before the sequencer exists, the channel is stored for it; afterwards it goes straight to
	 * the sequencer and mCh is left as it was.
	 */
	public void setChannel(IChannel c){
		if(mSequencer == null)
			mCh = c;
		else{
			EventSequencer seq = getSequencer();
			if(seq != null)
				seq.setCh(c);
		}
	}
	
	/**
	 * Each sheet chunk overlapping [mRecPos, mRecPos+recLength] must have a TempEventInfo source.
	 * Events of the recorded kind in that window are removed from it, and events of the other kind
	 * are copied into the new recording at the same time. Type 0 treats param1 as the recorded
	 * kind and type 1 treats param2, so re-recording a knob keeps the faders.
	 */
	private void prepareOverlapRec(long recLength, int type) {
		List<IChunk> chunkList = java.util.Arrays.asList(mSheet.getChunks());
		for(IChunk chunk : chunkList){
			if (chunk.getStartPos() + chunk.getLength() >= mRecPos && chunk.getStartPos() <= mRecPos + recLength) {
				TempEventInfo temp = (TempEventInfo)chunk.getSource();
				Event[] event = temp.getEvent();
				
				if (type == 0) {
					for (Event x:event) {
						long time = x.getEventStartPos();
						
						if (time >= mRecPos && time <= mRecPos + recLength) {
							if (x.getParam1() != -1) {
								temp.removeEvent(x);
							} else if (x.getParam2() != -1) {
								Event p = null;
								try {
		                    		p = (Event) x.clone();
		                    	} catch (CloneNotSupportedException ee) {
		                    		ee.printStackTrace();
		                    	} 
								p.setStartPos(time);
								tempEventSource.addEvent(p);
							}
						}
					}
				}
				
				if (type == 1) {
					for (Event x:event) {
						long time = x.getEventStartPos();
						
						if (time >= mRecPos && time <= mRecPos + recLength) {
							if (x.getParam2() != -1) {
								temp.removeEvent(x);
							}else if (x.getParam1() != -1) {
								Event p = null;
								try {
		                    		p = (Event) x.clone();
		                    	} catch (CloneNotSupportedException ee) {
		                    		ee.printStackTrace();
		                    	} 
								p.setStartPos(time);
				                tempEventSource.addEvent(p);
							}
						}
					}
				}				
			}
		}
	}
	
	/**
	 * Finds the event nearest at or before time, among events inside their own chunk's span.
	 * chnType 1 looks at param1 events, 2 at param2 events, and any other value gives null. Events
	 * at 100 and 400 with time 500 give 400; on a tie the first one found stays.
	 */
	public Event getLastEvent(long time, int chnType){
		long min=Long.MAX_VALUE;
		Event result=null;
		if(mChunkList != null){
			for(IChunk chunk : (List<IChunk>)mChunkList){
				if(chunk == null || !(chunk.getSource() instanceof TempEventInfo))
					continue;

				List<Event> list = ((TempEventInfo)chunk.getSource()).mEvents;
				for(Event e : list){
					if(e.getEventStartPos()>=chunk.getStartPos() && e.getEventStartPos()<chunk.getStartPos()+chunk.getLength()){
						if(chnType == 1){
							if(e.getParam1()!=-1 && e.getEventStartPos() <= time && time-e.getEventStartPos() < min){
								min = time-e.getEventStartPos();
								result = e;
							}
						}else if(chnType == 2){
							if(e.getParam2()!=-1 && e.getEventStartPos() <= time && time-e.getEventStartPos() < min){
								min = time-e.getEventStartPos();
								result = e;
							}
						}
					}
				}
			}
		}
		
		return result == null ? null : result;
	}
	
}
