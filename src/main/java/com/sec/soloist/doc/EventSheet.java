/*
 * Keeps a hidden sheet of timed events by handing every event operation to an EventReceiver,
 * wrapping each call in the lock from the shared MusicInfo so edits and reads are serialized
 * against other users of that lock. The receiver is built in createReceiver and reached through
 * getReceiver. The track, source-move and custom-instrument hooks of the sheet contract do nothing
 * or return null here.
 */
package com.sec.soloist.doc;

import com.sec.soloist.doc.cmd.AbstractReceiver;
import com.sec.soloist.doc.cmd.EventReceiver;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.ICustomInstrument;
import com.sec.soloist.doc.iface.IEventSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISource;
import com.sec.soloist.doc.iface.ITrack;

import java.io.Serializable;

/**
 * 이벤트 집합 개체입니다.
 * 
 */
class EventSheet extends AbstractSheet implements IEventSheet, Serializable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * The cast holds only while mReceiver is the EventReceiver made by createReceiver; any other
	 * receiver type would throw ClassCastException here.
	 */
	private EventReceiver getReceiver() {
		return (EventReceiver)mReceiver;
	}
	
	/**
	 * 생성자입니다.
	 * @param iInfo 음악 정보입니다.
	 */
	public EventSheet(MusicInfo iInfo) {
		super(iInfo);
		// Event sheets start hidden, unlike what the superclass may set.
		mVisible = false;
	}

	@Override
	public int getMode() {
		return MODE_EVENT;
	}
	
	/* (non-Javadoc)
	 * @see com.sec.soloist.doc.iface.IEventSheet#addEvent(long, long, java.io.Serializable, int, int)
	 */
	@Override
	public void addEvent(long iPosition, long iTerm, Serializable iData,
			int iParam, int iGroup) {
		synchronized (mMusicInfo.getLock()) {
			long tTime = iPosition;
			// The tempo is read inside the same lock, so the receiver sees the BPM in force at the
			// moment this event is added.
			getReceiver().addEvent(tTime, iTerm, iData, iParam, iGroup, mMusicInfo.getBPM());
		}
	}
	
	/* (non-Javadoc)
	 * @see com.sec.soloist.doc.iface.IEventSheet#addEvent(long, boolean, java.io.Serializable, int, int) */
	@Override
	public void addEvent(long iPosition, boolean iOverwrite, Serializable iData,
			int iParam, int iGroup) {
		synchronized (mMusicInfo.getLock()) {
			long tTime = iPosition;
			// Same as the term-based variant, but the flag is passed through in place of a length.
			getReceiver().addEvent(tTime, iOverwrite, iData, iParam, iGroup, mMusicInfo.getBPM());
		}
	}
	
	/* (non-Javadoc)	 * @see com.sec.soloist.doc.iface.IEventSheet#removeEvent(long) */
	@Override
	public void removeEvent(long iPosition) {
		synchronized (mMusicInfo.getLock()) {
			// Removal is keyed only by position, with no group, unlike getLastEvent.
			getReceiver().removeEvent(iPosition);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.sec.soloist.doc.iface.IEventSheet#setOnEvent(com.sec.soloist.doc.iface.IEventSheet.IEventCallback) */
	@Override
	public void setOnEvent(IEventCallback iCall) {
		synchronized (mMusicInfo.getLock()) {
			getReceiver().setOnEvent(iCall);
		}
	}
	
	@Override
	protected AbstractReceiver createReceiver(MusicInfo iInfo) {
		synchronized (mMusicInfo.getLock()) {
			// The receiver gets both the music info and this sheet.
			return new EventReceiver(iInfo, this);
		}
	}

	@Override
	protected void onLoad() {
		// Nothing to do
	}

	@Override
	public ITrack getTrack() {
		// Nothing	
		return null;
	}

	@Override
	protected void moveSource(ISource iTake, ISheet iDestSheet) {
		// Nothing		
	}

	@Override
	public ICustomInstrument attachCustomInstrument(int iKey) {
		// No custom instrument can be attached, whatever the key.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.sec.soloist.doc.iface.IEventSheet#setDefaultHandler(com.sec.soloist.doc.AbstractEventHandler) */
	@Override
	public void setDefaultHandler(AbstractEventHandler iHandler) {
		synchronized (mMusicInfo.getLock()) {
			getReceiver().setDefaultHandler(iHandler);
		}
	}

	/* (non-Javadoc)
	 * @see com.sec.soloist.doc.iface.IEventSheet#getDefaultHandler() */
	@Override
	public AbstractEventHandler getDefaultHandler() {
		synchronized (mMusicInfo.getLock()) {
			return getReceiver().getDefaultHandler();
		}
	}

	/* (non-Javadoc)
	 * @see com.sec.soloist.doc.iface.IEventSheet#removeAllEvent() */
	@Override
	public void removeAllEvent() {
		synchronized (mMusicInfo.getLock()) {
			getReceiver().removeAllEvent();
		}
	}

	/* (non-Javadoc)
	 * @see com.sec.soloist.doc.iface.IEventSheet#changeCall(com.sec.soloist.doc.iface.IEventSheet.IEventCallback) */
	@Override
	public void changeCall(IEventCallback iCallback) {
		synchronized (mMusicInfo.getLock()) {
			// The call is forwarded to the receiver's changeCallback, not setOnEvent.
			getReceiver().changeCallback(iCallback);	
		}
	}

	/* (non-Javadoc)
	 * @see com.sec.soloist.doc.iface.IEventSheet#setChannel(com.sec.soloist.doc.iface.IChannel) */
	@Override
	public void setChannel(IChannel iChannel) {
		synchronized (mMusicInfo.getLock()) {
			getReceiver().setChannel(iChannel);	
		}		
	}

	/* (non-Javadoc)
	 * @see com.sec.soloist.doc.iface.IEventSheet#getLastEvent(long, int)
	 */
	@Override
	public Event getLastEvent(long iTime, int iGroup) {
		synchronized (mMusicInfo.getLock()) {
			// Looks up by time and group together; the result is the receiver's and may be null if
			// it finds none.
			return getReceiver().getLastEvent(iTime, iGroup);
		}	
	}

}
