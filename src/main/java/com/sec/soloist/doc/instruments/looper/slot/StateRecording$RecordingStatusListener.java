/*
 * Callbacks through which the recording state reports start, successful finish, failure and
 * hitting the recording limit, plus the file-error callbacks it inherits.
 */
package com.sec.soloist.doc.instruments.looper.slot;

import com.sec.soloist.doc.iface.IAudioFile;

public interface StateRecording$RecordingStatusListener extends IAudioFile.OnUseFileErrorListener {

	public void onRecordingStarted();

	public void onRecordingFinished();

	public void onRecordingFail();

	public void onRecordingLimitReached();

}
