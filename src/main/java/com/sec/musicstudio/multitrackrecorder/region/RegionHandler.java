/*
 * Acts on messages aimed at a RegionView, which it holds through a weak reference so queued
 * messages do not keep the view alive. Messages are dropped once the view is gone or before it is
 * positioned. What 1 toggles the region's selection and adjusts the floating tool visibility of
 * the fragment tagged "Fragment_Multitrack". In tool state 11 it first deselects every region.
 * What 2 opens the piano roll at the PointF carried in obj.
 */
package com.sec.musicstudio.multitrackrecorder.region;

import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;

import com.sec.musicstudio.multitrackrecorder.MultiTrackActivity;
import com.sec.musicstudio.multitrackrecorder.MultiTrackFragment;

import java.lang.ref.WeakReference;

class RegionHandler extends Handler {

    WeakReference owner;

    public RegionHandler(RegionView view) {
        owner = new WeakReference(view);
    }

    @Override
    public void dispatchMessage(Message msg) {
        // The base dispatch, meaning a message callback or handleMessage, runs first; the switch
        // below runs afterwards in addition.
        super.dispatchMessage(msg);

        final RegionView view = (RegionView) owner.get();

        if (view != null && view.positioned) {
            switch (msg.what) {
                case 1: // Toggle region selection

                    // Read before any deselectAll, so the toggle uses the region's earlier state.
                    // A selected region in tool state 11 is deselected and stays deselected.
                    final boolean isSelected = view.isRegionSelected();

                    final MultiTrackActivity activity = view.host.getMultiTrackActivity();
                    if (activity != null) {
                        final FragmentManager manager = activity.getFragmentManager();
                        if (manager != null) {
                            final Fragment fragment = manager.findFragmentByTag("Fragment_Multitrack");

                            if (fragment instanceof MultiTrackFragment) {

                                final int toolState = ((MultiTrackFragment) fragment).getToolState();

                                if (isSelected == false) {
                                    ((MultiTrackFragment) fragment).setFloatingHidden(true);
                                } else {
                                    ((MultiTrackFragment) fragment).setFloatingHidden(false);
                                }

                                if (toolState == 11) {
                                    view.host.getRegionManager().deselectAll();
                                }
                            }

                            // Runs whenever an activity and a fragment manager exist, even if the
                            // tagged fragment is missing or has another type.
                            view.setRegionSelection(!isSelected);

                            if (fragment instanceof MultiTrackFragment) {
                                ((MultiTrackFragment) fragment).setFloatingHidden(false);
                            }
                        }
                    }
                    break;

                case 2:
                    // obj must be a PointF, or the cast throws.
                    view.openPianoRoll((PointF) msg.obj);
                    break;

                default:
                    break;
            }
        }
    }
}
