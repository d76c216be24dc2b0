/*
 * Positive-button handler for the delete confirmation dialog. It deletes the checked videos, then
 * leaves selection mode, and reports the positive button id as its event.
 */
package com.sec.musicstudio.multitrackrecorder;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;

class SelectRecordedVideoActivity$DeleteConfirmClickListener extends AbstractDialogClickListener {
    final SelectRecordedVideoActivity activity;

    SelectRecordedVideoActivity$DeleteConfirmClickListener(SelectRecordedVideoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAction(android.content.DialogInterface dialog, int id) {
        // Order matters: deleteSelectedVideos reads the grid's checked positions, and
        // endSelectionMode clears them.
        this.activity.deleteSelectedVideos();
        this.activity.endSelectionMode();
    }

    @Override
    protected int getEventId(android.content.DialogInterface d, int w) {
        return R.id.dialog_positive_btn;
    }
}
