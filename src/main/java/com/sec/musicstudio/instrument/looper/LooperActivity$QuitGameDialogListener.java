/*
 * Dialog click listener that ends game mode on the held activity when the dialog reports a click.
 * It keeps no state apart from that activity.
 */
package com.sec.musicstudio.instrument.looper;

import android.content.DialogInterface;

class LooperActivity$QuitGameDialogListener implements DialogInterface.OnClickListener {
    final LooperActivity activity;

    LooperActivity$QuitGameDialogListener(LooperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Quits the game whichever dialog button index is passed.
        this.activity.finishGameMode();
    }
}
