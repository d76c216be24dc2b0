/*
 * Handles a tap on one of the sort dialog's choices. A changed choice is stored in StudioSettings
 * and the video loader is restarted, so onCreateLoader builds the new sort order; the dialog then
 * closes.
 */
package com.sec.musicstudio.multitrackrecorder;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;
import com.sec.musicstudio.common.analytics.EventData;

class SelectRecordedVideoActivity$SortOrderClickListener extends AbstractDialogClickListener {
    final SelectRecordedVideoActivity activity;

    SelectRecordedVideoActivity$SortOrderClickListener(SelectRecordedVideoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAction(android.content.DialogInterface dialog, int which) {
        // Position 0 is name and 1 is date, matching the item order built in handleMenuItem;
        // picking the current choice skips the reload.
        if (StudioSettings.getInstance().getScreenVideoSortBy() != which) {
            StudioSettings.getInstance().setScreenVideoSortBy(which);
            // Restarting loader 1010, the id setupContent registers, discards the current cursor
            // and runs onCreateLoader again with the new setting.
            this.activity.getLoaderManager().restartLoader(1010, null, this.activity.loaderCallbacks);
        }
        dialog.dismiss();
    }

    @Override
    protected EventData getEventData(android.content.DialogInterface d, int w) {
        String s = "a";
        int which = w;
        // Choice 0 logs one label, and every other choice logs the other.
        if (which == 0) {
            s = "b";
        }
        return new EventData(s);
    }

    @Override
    protected int getEventId(android.content.DialogInterface d, int w) {
        return R.id.screen_video_sortby;
    }
}
