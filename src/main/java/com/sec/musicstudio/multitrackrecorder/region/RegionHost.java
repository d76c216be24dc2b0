/*
 * Callbacks a region uses to reach the sheet at an index, the activity, the container view, the
 * region manager, and read-only and zoom state.
 */
package com.sec.musicstudio.multitrackrecorder.region;

import com.sec.musicstudio.multitrackrecorder.MultiTrackActivity;
import com.sec.musicstudio.multitrackrecorder.ZoomChangeListener;
import com.sec.soloist.doc.iface.ISheet;

public interface RegionHost {
    ISheet getSheetAt(int index);
    void addPendingIndex(int index);
    MultiTrackActivity getMultiTrackActivity();
    RegionContainerView getRegionContainerView();
    RegionManager getRegionManager();
    void applyRegionState(boolean readOnly, ZoomChangeListener listener);
}
