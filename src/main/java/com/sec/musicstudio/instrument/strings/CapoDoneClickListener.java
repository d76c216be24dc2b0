/*
 * When Done is pressed in the capo dialog, copies the activity's staged capo value into
 * ChordGenerator2, where it becomes the active capo.
 */
package com.sec.musicstudio.instrument.strings;

import android.content.DialogInterface;

import com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen.ChordGenerator2;

class CapoDoneClickListener implements DialogInterface.OnClickListener {

    final BassActivity activity;

    CapoDoneClickListener(BassActivity bassActivity) {
        activity = bassActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        ChordGenerator2.getInstance().setCapo(activity.capo);
    }
}
