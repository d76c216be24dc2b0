/*
 * Read view of a song: title, meter, tempo, creation time, length, playback position and looping,
 * settings, track set, audio configuration, and indexed sections and events within sections.
 */
package com.sec.musicstudio.composer.model;

import com.sec.musicstudio.composer.notegrid.NoteGrid;
import com.sec.musicstudio.composer.source.SampleBank;
import com.sec.musicstudio.composer.source.StreamSource;

import java.util.ArrayList;

public interface Song {
	String getTitle();
	int getBeatsPerBar();
	int getTempo();
	long getCreatedTime();
	int getLength();

	int getPosition();
	boolean isLooping();
	StreamSource getSettings();
	TrackSet getTrackSet();
	NoteGrid getAudioConfig();
	ArrayList getSectionList();
	SampleBank getSectionAt(int idx);
	SampleBank getEventAt(int section, int idx);
}
