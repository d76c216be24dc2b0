/*
 * Click handler that asks the toolbar controller to show the string popup, passing the view stored
 * at construction as anchor and the clicked view.
 */
package com.sec.musicstudio.pianoroll.controller;

import android.view.View;

class StringPopupClickListener implements View.OnClickListener {
    final PianoRollToolbarController controller;
    final View anchor;

    StringPopupClickListener(PianoRollToolbarController controller1, View view) {
        this.controller = controller1;
        this.anchor = view;
    }

    @Override
    public void onClick(View view) {
        controller.showStringPopup(anchor, view);
    }
}
