/*
 * Click handler for the cancel button of the sign-out dialog. It does nothing here, and the dialog
 * closes by itself.
 */
package com.sec.musicstudio.common;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final PlayGamesManager manager;

    NoOpClickListener(PlayGamesManager manager) {
        this.manager = manager;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
    }
}
