/*
 * External receiver that DrumPadView forwards each pad note start and stop to.
 */
package com.sec.musicstudio.instrument.drum;

public interface OnNoteListener {
	public void playNote(DrumPad pad, int velocity);
	
	public void stopNote(DrumPad pad);
}
