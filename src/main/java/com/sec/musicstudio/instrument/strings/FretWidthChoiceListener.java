package com.sec.musicstudio.instrument.strings;

import android.content.DialogInterface;

import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;

class FretWidthChoiceListener extends AbstractDialogClickListener {

    final BassActivity activity;

    FretWidthChoiceListener(BassActivity guitarActivity) {
        activity = guitarActivity;
    }

    @Override
    public void onAction(DialogInterface arg0, int arg1) {
        // The chosen index is applied at once as the fret type id, and then the dialog closes.
        activity.applyFretType(arg1);
        arg0.dismiss();
    }
}
