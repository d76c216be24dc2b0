/*
 * Listener for the Cancel button of the fret width dialog. Its action is empty, so the current
 * fret type is kept.
 */
package com.sec.musicstudio.instrument.strings;

import android.content.DialogInterface;

import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;

class FretWidthCancelListener extends AbstractDialogClickListener {

    final BassActivity activity;

    FretWidthCancelListener(BassActivity bassActivity) {
        activity = bassActivity;
    }

    @Override
    public void onAction(DialogInterface dialog, int which) {
    }
}
