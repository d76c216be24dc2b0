/*
 * Negative-button handler for the sort dialog opened from handleMenuItem. It dismisses the dialog
 * without touching the stored sort order or the loader, and reports the sort-cancel id as its
 * event.
 */
package com.sec.musicstudio.multitrackrecorder;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;

class SelectRecordedVideoActivity$SortCancelClickListener extends AbstractDialogClickListener {
    final SelectRecordedVideoActivity activity;

    SelectRecordedVideoActivity$SortCancelClickListener(SelectRecordedVideoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAction(android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    protected int getEventId(android.content.DialogInterface d, int w) {
        return R.id.screen_video_sortby_cancel;
    }
}
