/*
 * Callback that receives a new floating-point value.
 */
package com.sec.musicstudio.instrument.strings;

public interface ValueListener {
	void onValueChanged(float value);
}
