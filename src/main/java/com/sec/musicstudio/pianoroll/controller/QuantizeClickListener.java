/*
 * Click handler that asks the presenter's dispatcher to quantize the notes and logs a warning
 * under the toolbar controller's tag, depending on the boolean that call returns.
 */
package com.sec.musicstudio.pianoroll.controller;

import android.util.Log;
import android.view.View;

class QuantizeClickListener implements View.OnClickListener {
    final PianoRollToolbarController controller;

    QuantizeClickListener(PianoRollToolbarController controller1) {
        controller = controller1;
    }

    @Override
    public void onClick(View view) {
        if(controller.presenter.getDispatcher().quantizeNotes()) {
            Log.w(PianoRollToolbarController.TAG, "Notes could not be quantized");
        }
    }
}
