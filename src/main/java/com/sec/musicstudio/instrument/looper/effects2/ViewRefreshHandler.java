/*
 * Drives a CellEqualizerView's redraw loop. Each message 10 invalidates the view and queues the
 * next one 30 ms later, roughly 33 frames a second, for as long as the view stays visible. The
 * view is held through a WeakReference, so pending messages do not keep it alive. Once it has been
 * collected, messages are ignored.
 */
package com.sec.musicstudio.instrument.looper.effects2;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

class ViewRefreshHandler extends Handler {
    private final WeakReference viewRef;

    ViewRefreshHandler(CellEqualizerView view) {
        this.viewRef = new WeakReference(view);
    }

    public void dispatchMessage(Message message) {
        super.dispatchMessage(message);
        CellEqualizerView view = (CellEqualizerView) this.viewRef.get();
        if(view != null) {
            switch(message.what) {
                case 10:
                    // A view that is not visible drops its queued ticks, and the loop stops.
                    if(view.getVisibility() == View.VISIBLE) {
                        view.invalidate();
                        view.handler.sendEmptyMessageDelayed(10, 30L);
                    } else {
                        view.handler.removeMessages(10);
                    }
                default:
                    break;
            }

        }
    }
}
