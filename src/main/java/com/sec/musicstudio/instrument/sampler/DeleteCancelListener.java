/*
 * Handles the Cancel button of the sample delete dialog by cancelling the dialog, so no file or
 * media row is removed, and reports R.id.sampler_cancel as its event id.
 */
package com.sec.musicstudio.instrument.sampler;

import android.content.DialogInterface;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;

class DeleteCancelListener extends AbstractDialogClickListener {

    final FolderListAdapter adapter;

    DeleteCancelListener(FolderListAdapter folderListAdapter) {
        adapter = folderListAdapter;
    }

    @Override
    public void onAction(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    @Override
    protected int getEventId(DialogInterface dialog, int which) {
        return R.id.sampler_cancel;
    }
}
