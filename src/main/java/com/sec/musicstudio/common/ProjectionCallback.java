/*
 * Turns a media projection ended by the system into a cancelRecording call on its screen recorder.
 * That call undoes whatever stage the recording had reached and reports a cancel.
 */
package com.sec.musicstudio.common;

import android.media.projection.MediaProjection;
import android.util.Log;

class ProjectionCallback extends MediaProjection.Callback {
    final ScreenRecorder screenRecorder;

    ProjectionCallback(ScreenRecorder recorder) {
        this.screenRecorder = recorder;
    }

    @Override
    public void onStop() {
        Log.e("ScreenRecorder", "sr: MediaProjectionCallback onStop");
        this.screenRecorder.cancelRecording();
    }
}
