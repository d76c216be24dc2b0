/*
 * Repaints a ruler about every 50 ms: each message invalidates the activity's rulerView and posts
 * the next, until the activity is collected, rulerView is null, or the pending message is removed.
 */
package com.sec.musicstudio.instrument;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class RulerRefreshHandler extends Handler {

    private static final int RULER_REFRESH = 0;
    private static final long RULER_REFRESH_DELAY_MILLIS = 50;

    /**
     * Weak so the repeating messages do not keep the activity reachable.
     */
    private WeakReference activityRef;

    RulerRefreshHandler(RulerActivity activity) {
        activityRef = new WeakReference(activity);
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        RulerActivity activity = (RulerActivity) activityRef.get();
        if (activity == null || activity.rulerView == null) {
            return;
        }

        activity.rulerView.invalidate();
        sendEmptyMessageDelayed(RULER_REFRESH, RULER_REFRESH_DELAY_MILLIS);
    }
}
