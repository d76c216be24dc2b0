/*
 * Moves the playhead of an ActionBarController's activity when a message arrives. It picks the
 * target from msg.what and snaps it with ZoomController before seeking.
 */
package com.sec.musicstudio.common;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sec.musicstudio.multitrackrecorder.ZoomController;
import com.sec.soloist.doc.iface.ISolDoc;

import java.lang.ref.WeakReference;

class PlaybackPositionHandler extends Handler {
    /**
     * The reference is weak so queued messages do not keep the controller alive.
     */
    WeakReference controllerRef;
    
    PlaybackPositionHandler(ActionBarController controller) { this.controllerRef = new WeakReference(controller); }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        ActionBarController activityController = (ActionBarController) controllerRef.get();
        // Messages are dropped once the controller is gone or while the activity is not resumed.
        if (activityController == null || !activityController.activity.isActivityResumed()) return;
        ISolDoc doc = activityController.activity.getSolDoc();
        long newPos;
        // what 2 seeks to the start, 1 to the controller's recordStartPos, and any other value to
        // the document's current position.
        switch (msg.what) {
            case 2:
                newPos = 0;
                Log.i(ActionBarController.TAG, "Time position changed : 0");
                break;
            case 1:
                newPos = activityController.recordStartPos;
                Log.i(ActionBarController.TAG, "Time position changed : last saved.");
                break;
            default:
                newPos = doc.getPos();
                Log.i(ActionBarController.TAG, "Time position changed : current doc.");
                break;
        }
        newPos = ZoomController.getInstance().snapTicks(newPos);
        activityController.activity.seekTo((float) newPos);
    }
}
