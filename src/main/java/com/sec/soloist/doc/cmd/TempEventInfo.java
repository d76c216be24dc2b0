/*
 * A serializable, deep-clonable list of events whose start positions can be rescaled for a tempo.
 */
package com.sec.soloist.doc.cmd;

import com.sec.soloist.doc.Event;
import com.sec.soloist.doc.iface.ITempEventInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The source of a chunk of recorded control events (knob and fader moves).
 */
public class TempEventInfo implements ITempEventInfo, Serializable {
	private static final long serialVersionUID = 1L;
	List<Event> mEvents = new ArrayList<Event>();

	@Override
	public void addEvent(Event event) {
		mEvents.add(event);
	}

	@Override
	public void removeEvent(Event event) {
		mEvents.remove(event);
	}

	@Override
	public Event[] getEvent() {
		return mEvents.toArray(new Event[mEvents.size()]);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// super.clone copies only the list reference, so a fresh list of cloned events keeps the
		// copy independent of this one.
		TempEventInfo ret = (TempEventInfo) super.clone();
		ret.mEvents = new ArrayList<Event>();
		for (Event event : mEvents) {
			ret.mEvents.add((Event) event.clone());
		}
		return ret;
	}

	@Override
	public void convertBPM(int originTempo) {
		// Positions scale by originTempo over 120: with 60 the ratio is 0.5 and an event at 960
		// moves to 480; the long cast truncates fractions.
		float ratio = originTempo / (float) 120;
		for (Event event : mEvents) {
			event.setStartPos((long) (event.getEventStartPos() * ratio));
		}
	}
}
