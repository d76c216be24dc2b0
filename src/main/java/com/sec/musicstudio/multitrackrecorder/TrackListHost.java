/*
 * Gives a track list its activity, a sheet-change callback and a track refresh.
 */
package com.sec.musicstudio.multitrackrecorder;

import com.sec.soloist.doc.iface.ISheet;

public interface TrackListHost {
    MultiTrackActivity getActivity();

    void onSheetChanged(ISheet sheet);

    void refreshTracks();
}
