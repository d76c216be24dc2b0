/*
 * Receives the selected fret, the chord's per-string fret numbers and mute changes from
 * StringTouchManager.
 */
package com.sec.musicstudio.instrument.strings;

public interface StringTouchListener {
	public void onFretChanged(int selectedFret);
	public void onChordChanged(int[] scales);
	public void onMuteChanged(boolean enabled);
}
