/*
 * Negative-button handler for the delete confirmation dialog built in confirmDelete. It cancels
 * the dialog, leaves the checked videos and selection mode as they were, and reports the negative
 * button id as its analytics event.
 */
package com.sec.musicstudio.multitrackrecorder;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;

class SelectRecordedVideoActivity$DeleteCancelClickListener extends AbstractDialogClickListener {
    final SelectRecordedVideoActivity activity;

    SelectRecordedVideoActivity$DeleteCancelClickListener(SelectRecordedVideoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAction(android.content.DialogInterface dialog, int id) {
        dialog.cancel();
    }

    @Override
    protected int getEventId(android.content.DialogInterface d, int w) {
        return R.id.dialog_negative_btn;
    }
}
