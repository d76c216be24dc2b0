/*
 * Callback pair for the start and stop of screen recording.
 */
package com.sec.musicstudio.common;

public interface ScreenRecordListener {
     void onStart();
     void onStop();
}
