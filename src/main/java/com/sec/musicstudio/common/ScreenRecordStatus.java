package com.sec.musicstudio.common;

/**
 * Screen-recording state shared by the recorder's controls: whether the current session has
 * started recording, and whether a stop was asked for (RecordingEngine's stop-pending flag), which
 * ends a running count-in.
 */
public class ScreenRecordStatus {
    private static final ScreenRecordStatus instance = new ScreenRecordStatus();

    private boolean recordingStarted = false;

    public static ScreenRecordStatus getInstance() {
        return instance;
    }

    public void setRecordingStarted(boolean recordingStarted) {
        this.recordingStarted = recordingStarted;
    }

    public boolean isPrecountStopRequested() {
        return RecordingEngine.getInstance().stopPending;
    }
}
