/*
 * Applies the fret width choice at index which through applyFretType, then dismisses the dialog,
 * since a single-choice list does not close by itself.
 */
package com.sec.musicstudio.instrument.strings;

import android.content.DialogInterface;

import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;

class FretWidthChoiceListener extends AbstractDialogClickListener {

    final BassActivity activity;

    FretWidthChoiceListener(BassActivity bassActivity) {
        activity = bassActivity;
    }

    @Override
    public void onAction(DialogInterface dialog, int which) {
        activity.applyFretType(which);
        dialog.dismiss();
    }
}
