/*
 * Saves a finished screen recording off the main thread: doInBackground muxes the temp video and
 * audio into the named MP4, and onPostExecute reports the result and restores the UI. On success
 * the file is media-scanned and a notification is posted, and on failure any partial output file
 * is deleted. Either way the temp directory is emptied, the buttons and dimming are restored, the
 * discard dialog is dismissed and the touch-blocking view is removed.
 */
package com.sec.musicstudio.common;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.FrameLayout;

import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.FileUtils;

class SaveRecordingTask extends AsyncTask {
    final RecordingEngine engine;
    final String fileName;
    final Activity activity;

    SaveRecordingTask(RecordingEngine recordingEngine, String name, Activity hostActivity) {
    	super();
        engine = recordingEngine;
        fileName = name;
        activity = hostActivity;
    }

	protected Boolean saveVideo(Void params[])
    {
        return Boolean.valueOf(engine.muxToFile(fileName));
    }

	/**
	 * Called from onPostExecute on the main thread, where runOnUiThread runs each block at once,
	 * so the steps happen in the order written.
	 */
	protected void onSaveFinished(Boolean success)
    {
        activity.runOnUiThread(new Runnable() {

            public void run() {
                engine.stopRecording();
            }
        });
        if (success.booleanValue()) {
            Log.d("SRCommandReceiver", (new StringBuilder()).append("sr: success saving video : ").append(fileName).toString());
            FileUtils.mediaScanFile((new StringBuilder()).append(Config.getVideoSavePath()).append(fileName).toString());
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    engine.showRecordingNotification(fileName);
                }
            });
        } else {
            if (FileUtils.fileExist((new StringBuilder()).append(Config.getVideoSavePath()).append(fileName).toString())) {
                Log.e("SRCommandReceiver", (new StringBuilder()).append("sr: ").append(fileName).append(" abnormal file exist").toString());
                if (!FileUtils.clearFile((new StringBuilder()).append(Config.getVideoSavePath()).append(fileName).toString())) {
                    Log.e("SRCommandReceiver", (new StringBuilder()).append("sr: ").append(fileName).append(" abnormal file is not deleted").toString());
                }
            }
            Log.e("SRCommandReceiver", (new StringBuilder()).append("sr: ").append(fileName).append(" is not created by muxing error").toString());
        }
        // Emptied on both outcomes, after muxing has finished reading tmp.mp4 and tmp.aac.
        FileUtils.cleanDirectory(Config.getProjectNativeTempDir());
        activity.runOnUiThread(new Runnable() {
            public void run() {
                engine.setEnableButtons(true);
                engine.setDimming(false, activity);
                // dismiss does not run the dialog's cancel listener, so the reference is cleared
                // here by hand.
                if (engine.discardDialog != null && engine.discardDialog.isShowing())
                    engine.discardDialog.dismiss();
                engine.discardDialog = null;
                ((FrameLayout)activity.findViewById(16908290)).removeView(engine.blockView);
                Log.d("SRCommandReceiver", "sr: block view is disabled");
            }
        });
    }

	@Override
	protected Object doInBackground(Object params[])
    {
        // execute is called with a Void[], which arrives here as that same array, so the cast
        // holds.
        return saveVideo((Void[])params);
    }

	@Override
	protected void onPostExecute(Object result)
    {
        onSaveFinished((Boolean)result);
    }
}
