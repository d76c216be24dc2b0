/*
 * Receives combined download progress, a failure signal, and the signal that every item is
 * installed.
 */
package com.sec.musicstudio.launcher;

interface DownloadCallback {

	public void onProgress(long total, long loaded, int totalCount,
			int loadCount, long overall);
	public void onFailed();
	public void onAllDone();
}
