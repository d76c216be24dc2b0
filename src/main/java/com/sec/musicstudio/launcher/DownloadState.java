/*
 * Per-resource progress: state starts at 10, becomes 100 when downloaded and 1000 when installed.
 */
package com.sec.musicstudio.launcher;

class DownloadState {
	int state;

	long downloaded;
	long total;

	DownloadState() {
		this.state = 10;
		this.downloaded = -1L;
		this.total = 0L;
	}
}
