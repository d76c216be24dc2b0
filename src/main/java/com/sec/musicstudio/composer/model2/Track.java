/*
 * A track with a title, duration, instrument and icon names and an ordered list of sections;
 * deepCopy, also reached through clone, gives a copy whose sections are separate Section copies in
 * the same order.
 */
package com.sec.musicstudio.composer.model2;

import java.util.ArrayList;

public class Track implements Cloneable {
	int trackId;
	String title;
	int duration;
	ArrayList sections;
	String instrumentName;
	String iconName;
	String filePath;

	@Override
	protected Object clone() throws CloneNotSupportedException {
		return deepCopy();
	}


	public int getTrackId() {
		return trackId;
	}

	public String getTitle() {
		return title;
	}

	public int getDuration() {
		return duration;
	}

	public ArrayList getSections() {
		return sections;
	}

	public String getInstrumentName() {
		return instrumentName;
	}

	public String getIconName() {
		return iconName;
	}

    Track() {
	    sections = new ArrayList<Section>();
    }

	protected Track deepCopy() throws CloneNotSupportedException {
		// Only sections is rebuilt; the other fields are ints and Strings, so the copy from
		// super.clone() is enough for them.
		Track other = (Track) super.clone();

		other.sections = new ArrayList<Section>();
		for (Object p: sections) {
			// Each copied Section has its own primary and secondary tag lists.
			Section section = ((Section) p).deepCopy();
			other.sections.add(section);
		}

		return other;
	}
}
