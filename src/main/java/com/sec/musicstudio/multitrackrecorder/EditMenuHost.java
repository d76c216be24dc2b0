/*
 * Supplies what the region edit menu needs from its screen: the activity, the anchor view for
 * popups, the document, the region controller, change notification and whether popups may show.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.view.View;

import com.sec.musicstudio.common.StudioBaseActivity;
import com.sec.musicstudio.multitrackrecorder.region.RegionManager;
import com.sec.soloist.doc.iface.ISolDoc;

public interface EditMenuHost {
    StudioBaseActivity getStudioActivity();

    View getAnchorView();

    ISolDoc getSolDoc();

    RegionManager getRegionController();

    void notifyChanged(int event, int pos, Object sheetObject);

    boolean canShowPopup();
}
