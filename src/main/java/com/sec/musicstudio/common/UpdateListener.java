package com.sec.musicstudio.common;

/**
 * Defines Listener Interface to be informed of update actions.
 */
public interface UpdateListener {
	/**
	 * Called when an update action occurs; no arguments are passed.
	 */
	public void onAction();
}
