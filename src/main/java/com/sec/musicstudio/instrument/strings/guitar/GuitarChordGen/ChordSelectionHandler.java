/*
 * After each message it redraws the activity's diagram spinner and posts another empty message 20
 * ms later, so redraws repeat until the activity is gone or its spinner is null.
 */
package com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ChordSelectionHandler extends Handler {
    /**
     * Weak, so a pending message does not keep a finished activity reachable.
     */
    private WeakReference activityRef;

    ChordSelectionHandler(ChordSelectionActivity activity) {
        activityRef = new WeakReference(activity);
    }

    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);

        ChordSelectionActivity activity = (ChordSelectionActivity) activityRef.get();
        if (activity != null && activity.diagramSpinner != null) {
            activity.diagramSpinner.invalidate();
            sendEmptyMessageDelayed(0, 20);
        }
    }
}
