/*
 * Read view of one track: its notes, the first note's name and bounds, instrument type, effects,
 * offset, sound id, mute, solo, volume, pan and name.
 */
package com.sec.musicstudio.composer.model;

import java.util.ArrayList;

public interface TrackInfo {
	public String getFirstNoteName();
	public int getFirstNoteStart();
	public int getFirstNoteEnd();
	public InstrumentType2 getType();
	public Effect[] getEffects();
	public int getOffset();
	public int getSoundId();
	public boolean isMuted();
	public boolean isSoloed();
	public float getVolume();
	public float getPan();
	public ArrayList getNotes();
	public String getName();
}
