/*
 * Opens the speed popup menu built by GameModeDialog when the speed row is clicked.
 */
package com.sec.musicstudio.instrument.looper;

import android.view.View;
import android.widget.PopupMenu;

class SpeedMenuOpener implements View.OnClickListener {
    final GameModeDialog dialog;
    final PopupMenu fillTimePopup;

    SpeedMenuOpener(GameModeDialog dialog, PopupMenu popup) {
        this.dialog = dialog;
        this.fillTimePopup = popup;
    }

    @Override
    public void onClick(View v) {
        this.fillTimePopup.show();
    }
}
