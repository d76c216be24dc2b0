/*
 * Sets fretMute from the mute dialog choice, with index 0 meaning off and any other index on, then
 * dismisses the dialog.
 */
package com.sec.musicstudio.instrument.strings;

import android.content.DialogInterface;

class MuteChoiceClickListener implements DialogInterface.OnClickListener {

    final BassActivity activity;

    MuteChoiceClickListener(BassActivity bassActivity) {
        activity = bassActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.fretMute = (which != 0);
        dialog.dismiss();
    }
}
