/*
 * A horizontal scroll view that passes each scroll change to one optional listener, so another
 * view can follow its position; with no listener set it acts like a plain HorizontalScrollView.
 */
package com.sec.musicstudio.mixer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class SyncedHorizontalScrollView extends HorizontalScrollView implements ScrollSyncable {

    private ScrollListener scrollListener = null;

    public SyncedHorizontalScrollView(Context context) {
        super(context);
    }

    public SyncedHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SyncedHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class updates first, then the listener gets this view with the new and old
        // positions.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    @Override
    public void setScrollListener(ScrollListener l) {
        // Only one listener is kept: a new one replaces the old, and null stops forwarding.
        scrollListener = l;
    }

    public ScrollListener getScrollListener() {
        return scrollListener;
    }

    @Override
    public void fling(int velocityX) {
        super.fling(velocityX);
    }
}
