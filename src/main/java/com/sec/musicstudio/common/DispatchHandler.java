/*
 * A Handler that, after normal message handling, updates the metronome dot and metronome state of
 * a weakly held activity's action bar.
 */
package com.sec.musicstudio.common;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sec.soloist.doc.iface.ISolDoc;

import java.lang.ref.WeakReference;

class DispatchHandler extends Handler {
    /**
     * A weak reference so pending messages do not keep the activity alive; a collected activity
     * skips all dot updates.
     */
    private final WeakReference<BaseSheetActivity> activityRef;

    DispatchHandler(BaseSheetActivity activity) {
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public void dispatchMessage(Message msg) {
        // The base handling runs first, so handleMessage or a callback finishes before the dot is
        // adjusted.
        super.dispatchMessage(msg);
        BaseSheetActivity activity = this.activityRef.get();
        if (activity != null) {
            ISolDoc solDoc = activity.getSolDoc();
            if (solDoc != null) {
                // With count-in step 1, message 1 hides the dot.
                if (StudioSettings.getInstance().getCountInStep() == 1 && msg.what == 1) {
                    activity.actionBarController.updateMetroDotView(false, true);
                }
                // While idle, the dot returns at beatIndex 0, or at 1 when it is INVISIBLE.
                if (!solDoc.isPlaying() && !solDoc.isRecording()
                        && (activity.actionBarController.beatIndex == 0 || (activity.actionBarController.beatIndex == 1 && activity.actionBarController
                                        .getMetroDotVisibility() == View.INVISIBLE))) {
                    activity.actionBarController.updateMetroDotView(true, true);
                }
                // Once no count-in beats remain and count-in step is 0, the metronome is turned
                // off.
                if (activity.remainingCountIn == 0 && StudioSettings.getInstance().getCountInStep() == 0) {
                    solDoc.enableMetronome(false);
                }
            }
        }
    }
}
