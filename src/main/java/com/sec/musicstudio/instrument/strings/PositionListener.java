/*
 * Callback that receives a new integer position.
 */
package com.sec.musicstudio.instrument.strings;

public interface PositionListener {
	void onPositionChanged(int position);
}
