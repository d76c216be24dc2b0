/*
 * Handler that requests a layout of the scroll view's region container after dispatching each
 * message, holding the view weakly so a collected view is simply skipped.
 */
package com.sec.musicstudio.multitrackrecorder.region;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class RequestLayoutHandler extends Handler {

    private WeakReference viewRef;

    public RequestLayoutHandler(RegionContainerScrollView view) {
        viewRef = new WeakReference(view);
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);

        RegionContainerScrollView view = (RegionContainerScrollView) viewRef.get();
        if (view != null) {
            view.regionContainerView.requestLayout();
        }
    }
}
