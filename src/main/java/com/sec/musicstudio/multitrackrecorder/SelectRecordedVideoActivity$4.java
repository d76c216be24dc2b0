package com.sec.musicstudio.multitrackrecorder;

import android.content.DialogInterface;

/**
 * Cancelling the sort dialog only dismisses it.
 */
class SelectRecordedVideoActivity$4 implements DialogInterface.OnCancelListener {
    final SelectRecordedVideoActivity activity;

    SelectRecordedVideoActivity$4(SelectRecordedVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(android.content.DialogInterface dialog) {
        dialog.dismiss();
    }
}
