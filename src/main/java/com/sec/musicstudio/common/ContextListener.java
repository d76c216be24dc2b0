package com.sec.musicstudio.common;

/**
 * Defines Listener Interface to be informed of context actions.
 */
public interface ContextListener {
	/**
	 * Implementers receive finish, selection, result and reset callbacks.
	 */
	public void onFinish();
	public void onItemSelected(String key, int value);
	public void onResult(org.json.JSONObject out);
	public void onReset();
}
