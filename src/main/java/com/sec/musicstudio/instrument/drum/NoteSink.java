/*
 * Receives note start, with a velocity, and note stop calls for a pad.
 */
package com.sec.musicstudio.instrument.drum;

public interface NoteSink {
	public void playNote(DrumPad pad, int velocity);
	
	public void stopNote(DrumPad pad);
}
