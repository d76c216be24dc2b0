package com.sec.musicstudio.launcher;

/**
 * interface for launcher thread job.
 * 
 */
public interface LauncherCallback {
	/**
	 * Implementers react to the launcher job finishing or being cancelled.
	 */
	public void onReady();
	
	public void onCancel();
}
