/*
 * Callback that receives a new integer state value.
 */
package com.sec.musicstudio.instrument.strings;

public interface StateListener {

	public void onStateChanged(int state);
}
