/*
 * Handles two message codes for a KeyboardFrame's volume popup. Code 0 dismisses the popup. Code 1
 * shows it at the x and y given in arg1 and arg2, then posts code 0 to frame.noteHandler after 500
 * ms.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.sec.musicstudio.launcher.LauncherActivity;

import java.lang.ref.WeakReference;

class KeyboardFrameHandler extends Handler {

    /**
     * A weak reference lets queued messages outlive the frame without keeping it in memory;
     * handleMessage returns early once it is gone.
     */
    WeakReference frameRef;

    KeyboardFrameHandler(KeyboardFrame frame) {
        super();
        frameRef = new WeakReference(frame);
    }

    @Override
    public void handleMessage(Message msg) {
        KeyboardFrame frame = (KeyboardFrame) frameRef.get();
        if (frame == null)
            return;

        switch (msg.what) {
            case 0:
                if (frame.volumePopup != null && frame.volumePopup.isShowing()) {
                    frame.volumePopup.dismiss();
                }
                break;
            case 1:
                // With an accessibility service on, the popup is dismissed and shown again rather
                // than moved in place. Otherwise a showing popup is moved with update, where -1
                // keeps its current width and height.
                if (LauncherActivity.isAccessibilityServiceEnabled(frame.getContext())) {
                    if (frame.volumePopup.isShowing()) {
                        frame.volumePopup.dismiss();
                    }

                    frame.volumePopup.showAtLocation(
                            frame.volumePopupView, Gravity.NO_GRAVITY, msg.arg1, msg.arg2);
                } else {
                    if (frame.volumePopup.isShowing()) {
                        frame.volumePopup.update(
                                msg.arg1, msg.arg2, -1, -1, true);
                    } else {
                        frame.volumePopup.showAtLocation(
                                frame.volumePopupView, Gravity.NO_GRAVITY, msg.arg1, msg.arg2);
                    }
                }
                frame.noteHandler.sendEmptyMessageDelayed(0, 500);
                break;
        }
    }
}
