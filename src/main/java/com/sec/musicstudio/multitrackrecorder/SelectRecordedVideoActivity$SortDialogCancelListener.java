/*
 * Cancel listener for the sort dialog, run when the dialog is cancelled by back or by a touch
 * outside (handleMenuItem allows this). It only dismisses the dialog, so the sort order stays
 * unchanged.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.content.DialogInterface;

class SelectRecordedVideoActivity$SortDialogCancelListener implements DialogInterface.OnCancelListener {
    final SelectRecordedVideoActivity activity;

    SelectRecordedVideoActivity$SortDialogCancelListener(SelectRecordedVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(android.content.DialogInterface dialog) {
        dialog.dismiss();
    }
}
