/*
 * Callback that receives a new integer value.
 */
package com.sec.musicstudio.instrument.strings;

public interface ValueChangeListener {
	
	public void onValueChanged(int value);
}
