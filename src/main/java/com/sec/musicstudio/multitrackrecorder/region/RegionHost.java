package com.sec.musicstudio.multitrackrecorder.region;

import com.sec.musicstudio.multitrackrecorder.MultiTrackActivity;
import com.sec.musicstudio.multitrackrecorder.ZoomChangeListener;
import com.sec.soloist.doc.iface.ISheet;

/**
 * Gives region views access to the sheets, activity, container view and region manager around
 * them.
 */
public interface RegionHost {
    ISheet getSheet(int index);
    void scrollToSheet(int index);
    MultiTrackActivity getMultiTrackActivity();
    RegionContainerView getRegionContainerView();
    RegionManager getRegionManager();
    void setZoomListener(boolean bool, ZoomChangeListener listener);
}
