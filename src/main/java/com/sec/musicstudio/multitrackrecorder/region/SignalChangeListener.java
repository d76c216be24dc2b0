/*
 * Forwards a track's left and right signal levels to the scroll view's record view, and does
 * nothing while that record view is null.
 */
package com.sec.musicstudio.multitrackrecorder.region;

import com.sec.soloist.doc.iface.ITrack;
import com.sec.soloist.doc.iface.ITrack$OnSignalChangedListener;

class SignalChangeListener implements ITrack$OnSignalChangedListener 
{
    final RegionContainerScrollView scrollView;

    SignalChangeListener(RegionContainerScrollView view)
    {
        scrollView = view;
    }

    @Override
    public void onSignalChanged(float volumeLeft, float volumeRight)
    {
        if (scrollView.recordView != null)
        {
            scrollView.recordView.onTouchAudio(volumeLeft, volumeRight);
        }
    }
}
