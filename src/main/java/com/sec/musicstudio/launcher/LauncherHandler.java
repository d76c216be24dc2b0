/*
 * Drives LauncherActivity's asset-copy dialog from messages: what 1 shows it with msg.obj as its
 * text, and what 0 dismisses it, clears the field and calls onAssetsCopyed. Any other what value
 * is ignored.
 */
package com.sec.musicstudio.launcher;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * Handler to process launcher activity messages 
 */
class LauncherHandler extends Handler {
    /**
     * Held weakly so queued messages do not keep a finished activity alive; messages arriving
     * after it is collected are dropped.
     */
    private final WeakReference<LauncherActivity> activityRef;
    LauncherHandler(LauncherActivity activity) {
        super();
        activityRef = new WeakReference<LauncherActivity>(activity);
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        LauncherActivity activity = (LauncherActivity) activityRef.get();
        if (activity != null) {
            switch (msg.what) {
            case 1:
                Log.i("LauncherActivity", "launcher dialog show");
                if(activity.copyDialog != null) {
                    activity.copyDialog.setMessage((String) msg.obj);
                    activity.copyDialog.showWithoutDimming();
                }
                break;
            case 0:
                Log.i("LauncherActivity", "launcher dialog dismiss");

                activity.copyDialog.dismiss();
                // Cleared before onAssetsCopyed, so a later show message finds no dialog and does
                // nothing unless a new one is set.
                activity.copyDialog = null;

                activity.onAssetsCopyed();
                break;
            }
        }
    }
}
