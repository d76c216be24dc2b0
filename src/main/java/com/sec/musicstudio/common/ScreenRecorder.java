/*
 * Captures the screen to an MP4 file through a media projection that feeds a MediaRecorder
 * surface, while the document records audio separately. The calls run in order.
 * requestCapturePermission sends the capture intent out as a precount command. startProjection
 * takes the granted result and prepares the recorder (PRECOUNTING). startRecording attaches a
 * virtual display and starts both captures (STARTED). stopRecording or cancelRecording tears
 * everything down (STOPPED). The state listener hears each step, and ProjectionCallback routes a
 * projection ended by the system into cancelRecording.
 */
package com.sec.musicstudio.common;

import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.AsyncTask;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.sec.musicstudio.GlobalResources;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.suf.MusicianAppContext;

public class ScreenRecorder {
    ISolDoc soloistDoc = null;
    /**
     * Called without null checks, so it must be set before startProjection, startRecording or
     * either stop call.
     */
    private ScreenRecordListener2 stateListener;
    private int videoWidth;
    private int videoHeight;
    private int densityDpi;
    private MediaProjectionManager projectionManager;
    private MediaProjection mediaProjection;
    private MediaRecorder recorder;
    private VirtualDisplay virtualDisplay;
    private ProjectionCallback projectionCallback;
    /**
     * Guards stop and cancel; only setState changes it, and that does not notify the listener.
     */
    private RecordState state = RecordState.STOPPED;

    public ScreenRecorder(ISolDoc doc) {
        soloistDoc = doc;
        projectionManager = (MediaProjectionManager) GlobalResources.getContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        recorder = new MediaRecorder();

        Display display;

        // Set video size / density by display metrics
        DisplayMetrics metrics = new DisplayMetrics();
        display = ((WindowManager) GlobalResources.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getMetrics(metrics);
        densityDpi = metrics.densityDpi;

        // Video is half the display resolution with the long side as width, so recordings are
        // landscape. Example: a 1440x2560 panel gives 1280x720. API 23 and above read the physical
        // mode size; older versions read the current metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int defaultWidth = display.getMode().getPhysicalWidth();
            int defaultHeight = display.getMode().getPhysicalHeight();
            if (defaultWidth > defaultHeight) {
                videoWidth = defaultWidth / 2;
                videoHeight = defaultHeight / 2;
            } else {
                videoWidth = defaultHeight / 2;
                videoHeight = defaultWidth / 2;
            }
        } else {
            int defaultWidth = metrics.widthPixels;
            int defaultHeight = metrics.heightPixels;
            if (defaultWidth > defaultHeight) {
                videoWidth = defaultWidth / 2;
                videoHeight = defaultHeight / 2;
            } else {
                videoWidth = defaultHeight / 2;
                videoHeight = defaultWidth / 2;
            }
        }

        Log.d("ScreenRecorder", "sr: video size : " + videoWidth + " x " + videoHeight);
    }

    public void setStateListener(ScreenRecordListener2 listener) {
        stateListener = listener;
    }

    /**
     * resultCode and data come from the capture intent. A missing manager or projection returns
     * with no state change. A prepare failure resets the recorder and stops the projection, also
     * leaving the state unchanged.
     */
    public void startProjection(int resultCode, Intent data) {
        projectionCallback = new ProjectionCallback(this);

        if (projectionManager == null) {
            Log.e("ScreenRecorder", "sr: mProjectionManager is null");
            return;
        }

        mediaProjection = projectionManager.getMediaProjection(resultCode, data);
        if (mediaProjection == null) {
            Log.e("ScreenRecorder", "sr: mProjection is null");
            return;
        }

        if (projectionCallback != null) {
            mediaProjection.registerCallback(projectionCallback, null);
        }

        if (prepareRecorder()) {
            setState(RecordState.PRECOUNTING);
            stateListener.onPreCounting();
        } else {
            Log.e("ScreenRecorder", "sr: mRecorder cannot be prepared.");
            recorder.reset();
            stopProjection();
        }
    }

    /**
     * Unregisters the callback before stopping, so this deliberate stop does not come back through
     * ProjectionCallback into cancelRecording; does nothing without a projection.
     */
    public void stopProjection() {
        if (mediaProjection != null) {
            if (projectionCallback != null) {
                mediaProjection.unregisterCallback(projectionCallback);
            }
            mediaProjection.stop();
            mediaProjection = null;
        }
    }

    /**
     * Quality 0 maps to the lowest bitrate, 2 to the highest, and any other value to the middle
     * one. The setters follow the order MediaRecorder requires (source, format, then encoder and
     * sizes). Any exception, including one from prepare, returns false.
     */
    private boolean prepareRecorder() {
        boolean ret = true;

        Log.d("ScreenRecorder", "sr: init MediaRecorder");
        StudioSettings st = StudioSettings.getInstance();
        int defaultBitrate;
        switch (st.getVideoQuality()) {
            case 0:
                defaultBitrate = 524288;
                break;
            case 2:
                defaultBitrate = 2097152;
                break;
            default:
                defaultBitrate = 1048576;
        }

        try {
            recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoFrameRate(30);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setVideoSize(videoWidth, videoHeight);
            recorder.setVideoEncodingBitRate(defaultBitrate);
            recorder.setOutputFile(Config.getProjectNativeTempDir() + "/tmp.mp4");
            recorder.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        }

        return ret;
    }

    /**
     * Needs a prepared recorder, since its input surface is available only after prepare; returns
     * null when there is no projection.
     */
    private VirtualDisplay createVirtualDisplay() {
        return mediaProjection != null ?
            mediaProjection.createVirtualDisplay("Soundcamp",
                    videoWidth, videoHeight, densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION,
                    recorder.getSurface(), null /*Callbacks*/, null /*Handler*/)
            : null;
    }

    /**
     * An existing projection is stopped first, so the second check passes and a fresh permission
     * request is always sent.
     */
    public void requestCapturePermission() {
        if (mediaProjection != null) {
            Log.e("ScreenRecorder", "sr: mProjection is not null");
            stopProjection();
        }

        if (mediaProjection == null) {
            Intent intent = projectionManager.createScreenCaptureIntent();
            MusicianAppContext.getInst().notify("", MusicianAppContext.Command.CMD_SCREEN_RECORD_PRECOUNT, intent, null);
        }
    }

    /**
     * If no virtual display can be made, it returns after the started command, with the state left
     * as it was and the recorder not started.
     */
    public void startRecording() {
        MusicianAppContext.getInst().notify("", MusicianAppContext.Command.CMD_SCREEN_RECORD_STARTED, null, null);
        Log.d("ScreenRecorder", "sr: video record start");
        virtualDisplay = createVirtualDisplay();
        if (virtualDisplay == null) {
            Log.e("ScreenRecorder", "sr: mVirtualDisplay is null");
            return;
        }

        // Video starts once the display renders into the recorder surface; audio capture follows,
        // to a separate file in the temp directory.
        recorder.start();

        Log.d("ScreenRecorder", "sr: audio record start");
        soloistDoc.startSR(Config.getProjectNativeTempDir() + "tmp.aac");

        setState(RecordState.STARTED);
        stateListener.onStarted();
    }

    /**
     * Does nothing unless STARTED. Audio capture is stopped on a background task, while the
     * recorder is reset and the display and projection are released on this thread.
     */
    public void stopRecording() {
        if (state == RecordState.STARTED) {
            Log.d("ScreenRecorder", "sr: video record stop");
            recorder.stop();

            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected Boolean doInBackground(Void... params) {
                    Log.d("ScreenRecorder", "sr: audio record stop");
                    soloistDoc.stopSR();
                    return true;
                }
            }.execute();

            // reset returns the recorder to its initial state, so prepareRecorder can configure it
            // again for the next take.
            recorder.reset();
            virtualDisplay.release();
            stopProjection();

            setState(RecordState.STOPPED);
            stateListener.onStopped();
        }
    }

    /**
     * From STARTED it tears down like stopRecording but discards the audio. From PRECOUNTING only
     * the prepared recorder and the projection are released, and from STOPPED nothing changes.
     * onCanceled fires in every case.
     */
    public void cancelRecording() {
        if(state == RecordState.STARTED) {
            Log.e("ScreenRecorder", "sr: video record cancel");
            recorder.stop();

            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected Boolean doInBackground(Void... params) {
                    Log.e("ScreenRecorder", "sr: audio record cancel");
                    soloistDoc.cancelSR();
                    return true;
                }
            }.execute();

            recorder.reset();
            virtualDisplay.release();
            stopProjection();

            setState(RecordState.STOPPED);
        } else if (state == RecordState.PRECOUNTING) {
            recorder.reset();
            stopProjection();
            setState(RecordState.STOPPED);
        }

        stateListener.onCanceled();
    }

    public RecordState getState() {
        return state;
    }

    public void setState(RecordState state) {
        Log.d("ScreenRecorder", "sr: ScreenRecording state : " + state.toString());
        this.state = state;
    }
}
