/*
 * Polls every 500 ms until UpdateChecker holds a server version, then has it notify about an
 * update through its stored activity if that activity is still resumed.
 */
package com.sec.musicstudio.launcher;

import android.os.Handler;
import android.os.Message;

import com.sec.musicstudio.common.StudioBaseActivity;

import java.lang.ref.WeakReference;

class UpdateCheckHandler extends Handler {
    /**
     * Weak so a pending poll does not keep the checker reachable.
     */
    private final WeakReference<UpdateChecker> checkerRef;

    UpdateCheckHandler(UpdateChecker checker) {
        super();
        checkerRef = new WeakReference<UpdateChecker>(checker);
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        UpdateChecker checker = (UpdateChecker) checkerRef.get();
        if (checker != null) {
            if (!checker.hasServerVersion()) {
                // Removing first keeps a single pending poll even if several messages arrive
                // together.
                removeMessages(0);
                sendEmptyMessageDelayed(0, 500);
            } else {
                StudioBaseActivity activity = checker.activityRef.get();
                if (activity!=null && activity.isActivityResumed()) {
                    checker.notifyIfUpdateAvailable(activity);
                }
            }
        }
    }
}
