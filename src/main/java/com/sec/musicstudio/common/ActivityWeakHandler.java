/*
 * A Handler that holds its sheet activity only through a weak reference and, after each message is
 * dispatched, calls that activity's onDragStart if the activity has not yet been collected.
 */
package com.sec.musicstudio.common;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ActivityWeakHandler
        extends Handler {
    private WeakReference activityRef;

    ActivityWeakHandler(BaseSheetActivity activity) {
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public void dispatchMessage(Message message) {
        super.dispatchMessage(message);
        BaseSheetActivity activity = (BaseSheetActivity) this.activityRef.get();
        if (activity != null)
            activity.onDragStart();
    }
}
