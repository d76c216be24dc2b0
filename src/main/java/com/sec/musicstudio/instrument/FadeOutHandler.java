/*
 * Turns each message it dispatches into one fade step of the LooperFadeOutController that created
 * it; the controller is held weakly, so once it is collected further messages step nothing.
 */
package com.sec.musicstudio.instrument;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class FadeOutHandler extends Handler {

    private final WeakReference controller;

    FadeOutHandler(LooperFadeOutController controller) {
        super();
        this.controller = new WeakReference(controller);
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        LooperFadeOutController controller = (LooperFadeOutController) this.controller.get();
        if (controller != null) {
            controller.stepFadeOut();
        }
    }
}
