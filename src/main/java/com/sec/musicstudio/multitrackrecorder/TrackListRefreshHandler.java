/*
 * Handler that, after each message is dispatched, rebuilds the regions of the rows queued in the
 * view's pendingIndexes and then clears the queue. It then refreshes the multitrack screen if
 * needed, the loop color and the multitrack fragment's floating button.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.Iterator;

class TrackListRefreshHandler extends Handler {
    /**
     * A weak reference lets the view be collected while messages are queued; after that, dispatch
     * does only the base handling.
     */
    private WeakReference<TrackListView> viewRef;

    public TrackListRefreshHandler(TrackListView view) {
        this.viewRef = new WeakReference(view);
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        TrackListView view = this.viewRef.get();
        if (view != null) {
            MultiTrackActivity activity = view.activityHost.getActivity();
            if (activity != null) {
                Iterator iterator = view.pendingIndexes.iterator();
                while (iterator.hasNext()) {
                    ((TrackRegionHolder) view.trackInfos.get(((Integer) iterator.next()).intValue())).rebuildRegions();
                }
                view.pendingIndexes.clear();
                activity.refreshMultitrackIfNeeded();
                view.updateLoopColor();
                ((MultiTrackFragment) activity.getFragmentManager().findFragmentByTag("Fragment_Multitrack")).updateFloatingButton();
            }
        }
    }
}
