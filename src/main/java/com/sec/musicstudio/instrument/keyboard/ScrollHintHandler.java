/*
 * Switches the fragment between its font-name strip and its scroll container on the handler's
 * thread. Message 0 shows the name and schedules message 1 after hintDelayMs, and message 1
 * restores the scroll container. hintActive keeps a second cycle from starting while one is
 * pending.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class ScrollHintHandler extends Handler {

    final private int hintDelayMs = 1500;
    private boolean hintActive = false;
    /**
     * Weak, so pending messages do nothing once the fragment has been collected.
     */
    private WeakReference parentRef;

    public ScrollHintHandler(BaseKeyboardFragment baseKeyboard) {
        parentRef = new WeakReference(baseKeyboard);
    }

    public void startHintCycle() {
        if (!hintActive) {
            hintActive = true;
            sendEmptyMessage(0);
        }
    }

    public void resetHintCycle() {
        removeMessages(0);
        removeMessages(1);
        sendEmptyMessage(1);
        hintActive = false;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);

        BaseKeyboardFragment parent = (BaseKeyboardFragment) parentRef.get();
        if (parent != null) {
            switch (msg.what) {
                case 0:
                    // show the font name, then switch back to the scroll bar after the delay
                    parent.showFontName();
                    sendEmptyMessageDelayed(1, hintDelayMs);
                    break;
                case 1:
                    parent.showScrollContainer();
                    hintActive = false;
                    break;
            }
        }
    }
}
