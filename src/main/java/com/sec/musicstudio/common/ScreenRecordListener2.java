/*
 * Callbacks ScreenRecorder fires after each state change or cancellation.
 */
package com.sec.musicstudio.common;

public interface ScreenRecordListener2 {
    void onPreCounting();
    void onStarted();
    void onStopped();
    void onCanceled();
}
