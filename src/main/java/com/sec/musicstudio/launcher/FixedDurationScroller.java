/*
 * Scroller that runs every startScroll for defaultDuration milliseconds and ignores any duration
 * the caller passes.
 */
package com.sec.musicstudio.launcher;

import android.content.Context;
import android.widget.Scroller;

public class FixedDurationScroller extends Scroller {

    /**
     * Static, so changing it affects the next scroll of every instance; 800 means 0.8 seconds.
     */
    public static int defaultDuration = 800;

    public FixedDurationScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, defaultDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, defaultDuration);
    }
    
}
