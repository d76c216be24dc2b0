package com.sec.musicstudio.instrument.strings;

import android.content.DialogInterface;

class MuteChoiceClickListener implements DialogInterface.OnClickListener {

    final BassActivity activity;

    MuteChoiceClickListener(BassActivity guitarActivity) {
        activity = guitarActivity;
    }

    public void onClick(DialogInterface arg0, int arg1) {
        // Index 1 (mute on) sets fretMute, and index 0 clears it.
        activity.fretMute = (arg1 != 0);
        arg0.dismiss();
    }
}
