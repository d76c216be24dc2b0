/*
 * Makes the owning connector's progress dialog cancelable whenever it dispatches a message,
 * whatever the message's what value, while holding the connector only weakly.
 */
package com.sec.musicstudio.activation;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class WeakDialogHandler extends Handler {
    private final WeakReference activityRef;

    WeakDialogHandler(BaseAppConnector baseAppConnector) {
        activityRef = new WeakReference(baseAppConnector);
    }

    @Override
    public void dispatchMessage(Message message) {
        // Normal dispatch runs first. If the connector has been collected or has no dialog,
        // nothing else happens.
        super.dispatchMessage(message);
        BaseAppConnector activity = (BaseAppConnector) activityRef.get();
        if (activity != null && activity.progressDialog != null) {
            activity.progressDialog.setCancelable(true);
        }
    }
}
