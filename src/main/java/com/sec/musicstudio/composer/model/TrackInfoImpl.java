/*
 * Holds one track's data, fixed at construction, and serves it through the TrackInfo getters. The
 * first-note getters read index 0 of the note list.
 */
package com.sec.musicstudio.composer.model;

import java.util.ArrayList;

public class TrackInfoImpl implements TrackInfo {
	
	/**
	 * This initial list is replaced by the constructor's copy.
	 */
	ArrayList notes = new ArrayList();
	InstrumentType2 type;
	Effect[] effects;
	int offset, soundId;
	boolean muted, soloed;
	float volume, pan;
	String name;
	
	public TrackInfoImpl(ArrayList notes, InstrumentType2 type, Effect[] effects, int offset, int soundId, boolean muted, boolean soloed, float volume, float pan, String name) {
		// Copies the list so later changes to the caller's list don't affect this track; the Note
		// objects and the effects array are still shared.
		this.notes = new ArrayList(notes);
		this.type = type;
		this.effects = effects;
		this.offset = offset;
		this.soundId = soundId;
		this.muted = muted;
		this.soloed = soloed;
		this.volume = volume;
		this.pan = pan;
		this.name = name;
	}

	/**
	 * Throws IndexOutOfBoundsException when the track has no notes, as do the next two getters.
	 */
	@Override
	public String getFirstNoteName() {
		return ((Note)notes.get(0)).getName();
	}
	
	@Override
	public int getFirstNoteStart() {
		return ((Note)notes.get(0)).getStart();
	}
	
	@Override
	public int getFirstNoteEnd() {
		return ((Note)notes.get(0)).getEnd();
	}
	
	@Override
	public InstrumentType2 getType() {
		return this.type;
	}
	
	@Override
	public Effect[] getEffects() {
		return this.effects;
	}
	
	@Override
	public int getOffset() {
		return this.offset;
	}
	
	@Override
	public int getSoundId() {
		return this.soundId;
	}
	
	@Override
	public boolean isMuted() {
		return this.muted;
	}
	
	@Override
	public boolean isSoloed() {
		return this.soloed;
	}
	
	@Override
	public float getVolume() {
		return this.volume;
	}
	
	@Override
	public float getPan() {
		return this.pan;
	}
	
	/**
	 * Returns the internal list, so changes made through it alter this track.
	 */
	@Override
	public ArrayList getNotes() {
		return this.notes;
	}

	@Override
	public String getName() {
		return this.name;
	}
	
}
