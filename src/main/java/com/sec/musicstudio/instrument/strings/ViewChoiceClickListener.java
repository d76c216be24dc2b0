/*
 * Passes the chosen view index straight to setViewMode as the new orientation and dismisses the
 * dialog.
 */
package com.sec.musicstudio.instrument.strings;

import android.content.DialogInterface;

class ViewChoiceClickListener implements DialogInterface.OnClickListener {

    final BassActivity activity;

    ViewChoiceClickListener(BassActivity bassActivity) {
        activity = bassActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.setViewMode(which);
        dialog.dismiss();
    }
}
