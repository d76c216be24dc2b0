/*
 * Handler that invalidates its KeyboardView after each message it dispatches, which turns a
 * delayed message into the next frame. The view is held weakly, so queued messages do not keep it
 * reachable.
 */
package com.sec.musicstudio.instrument.keyboard.element;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class InvalidateHandler extends Handler {
    private final WeakReference viewRef;

    InvalidateHandler(KeyboardView view) {
        viewRef = new WeakReference(view);
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);

        KeyboardView view = (KeyboardView)viewRef.get();
        if (view != null) {
            view.invalidate();
        }
    }
}
