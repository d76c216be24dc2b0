/*
 * Opens the vibration popup menu built by GameModeDialog when the vibration row is clicked.
 */
package com.sec.musicstudio.instrument.looper;

import android.view.View;
import android.widget.PopupMenu;

class VibrationMenuOpener implements View.OnClickListener {
    final GameModeDialog dialog;
    final PopupMenu vibrationPopup;

    VibrationMenuOpener(GameModeDialog dialog, PopupMenu popup) {
        this.dialog = dialog;
        this.vibrationPopup = popup;
    }

    @Override
    public void onClick(View v) {
        this.vibrationPopup.show();
    }
}
