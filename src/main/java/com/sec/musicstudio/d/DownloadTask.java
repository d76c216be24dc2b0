/*
 * Per-download state; the worker sets byte counts and resultCode (-1 stub failure, -2 download
 * failure) before posting it.
 */
package com.sec.musicstudio.d;

public class DownloadTask {
	final String appId;
	final DownloadListener listener;
	long bytesDone;
	long totalBytes;
	int resultCode;

	public DownloadTask( String appId, DownloadListener listener ) {
		this.appId = appId;
		this.listener = listener;
		bytesDone = 0;
		totalBytes = 0;
		resultCode = 0;
	}
}
