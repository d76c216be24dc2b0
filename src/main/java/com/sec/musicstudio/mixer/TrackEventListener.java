/*
 * Callback that takes a numeric command, a sheet tag and a slot index, and may return a result.
 */
package com.sec.musicstudio.mixer;

public interface TrackEventListener {
	Object onEvent(int cmd, Object sheetTag, Object slotIndex);
}
