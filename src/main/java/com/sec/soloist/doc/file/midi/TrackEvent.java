package com.sec.soloist.doc.file.midi;

/**
 * @desc Encapsulating Midi Track Events
 */
abstract class TrackEvent implements Comparable<TrackEvent>
{
	public static final int EVENT_MIDI = 0x1;
	public static final int EVENT_META = 0x2;
	public static final int EVENT_SYSEX = 0x3;

	int mVTime;
	long mAbsTime;

	/**
	 * @desc Instantiation with variable length (delta time)
	 * @param varTime Variable length
	 */
	public TrackEvent(int varTime)
	{
		mVTime = varTime;
	}

	/**
	 * @desc Instantiation with absolute time
	 * @param absTime Aboslute time
	 */
	public TrackEvent(long absTime)
	{
		mAbsTime = absTime;
	}

	/**
	 * @return event type
	 */
	public abstract int getEventType();

	/**
	 * @return variable length value (delta time based)
	 */
	public int getVTime()
	{
		return mVTime;
	}

	/**
	 * @parm varTime variable length value
	 */
	public void setVTime(int varTime)
	{
		mVTime = varTime;
	}

	/**
	 * @param absTime aboslute time for this event to occure
	 */
	public void setAbsTime(int absTime)
	{
		mAbsTime = absTime;
	}
	
	/**
	 * @return aboslute time which event occurs
	 */
	public long getAbsTime()
	{
		return mAbsTime;
	}
	
	/*
	 * (non-Javadoc) Compares track fragment event with timing
	 */
	@Override
	public int compareTo(TrackEvent anotherEvent)
	{
		return mAbsTime > anotherEvent.mAbsTime ? 1 : (mAbsTime < anotherEvent.mAbsTime ? -1 : 0);
	}
}
