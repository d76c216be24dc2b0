/*
 * A Handler that holds its activity only through a weak reference, so queued messages do not keep
 * it alive. Message 0 shows its obj string as an activation error.
 */
package com.sec.musicstudio.launcher;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ProjectHandler extends Handler {

    private WeakReference activityRef;

    public ProjectHandler(MyProjectsActivity activity) {
        activityRef = new WeakReference(activity);
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Normal dispatch runs first, then the extra handling below.
        super.dispatchMessage(msg);

        MyProjectsActivity activity = (MyProjectsActivity) activityRef.get();
        // If the activity has been collected, the message is dropped; other what values are
        // ignored.
        if (activity != null) {

            switch (msg.what) {
                case 0:
                    activity.showActivationError((String) msg.obj);
                    break;
            }
        }
    }
}
