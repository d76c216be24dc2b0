/*
 * Drives continuous auto-scroll of a ruler scroll view. Each dispatched message calls autoScroll
 * with the stored offset and queues the next message, so scrolling repeats until the view is gone.
 */
package com.sec.musicstudio.instrument;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ScrollSyncHandler extends Handler {
    private float            scrollOffset;
    /**
     * A weak reference, so the handler does not keep the view alive; once it is collected the loop
     * stops.
     */
    private WeakReference    viewRef;

    public ScrollSyncHandler(RulerContainerHorizontalScrollView scrollView) {
        super();
        viewRef = new WeakReference(scrollView);
    }

    /**
     * The offset is read on each dispatch, so a new value takes effect from the next message.
     */
    public void setScrollOffset(float offset) {
        this.scrollOffset = offset;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);

        RulerContainerHorizontalScrollView view = (RulerContainerHorizontalScrollView) viewRef.get();
        if (view != null) {
            view.autoScroll(scrollOffset);
            // Keep scrolling while the view is alive
            removeMessages(0);
            sendEmptyMessage(0);
        }
    }
}
