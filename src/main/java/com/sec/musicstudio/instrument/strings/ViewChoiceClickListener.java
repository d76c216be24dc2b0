package com.sec.musicstudio.instrument.strings;

import android.content.DialogInterface;

class ViewChoiceClickListener implements DialogInterface.OnClickListener {

    final BassActivity activity;

    ViewChoiceClickListener(BassActivity guitarActivity) {
        activity = guitarActivity;
    }

    public void onClick(DialogInterface arg0, int arg1) {
        // The chosen index becomes the view mode: 0 is table-top, 1 is handheld.
        activity.setViewMode(arg1);
        arg0.dismiss();
    }
}
