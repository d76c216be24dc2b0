/*
 * ViewPager whose swiping can be switched off. While paging is disabled it neither intercepts nor
 * handles touches, so they go to its pages' views, and page changes made in code are unaffected.
 */
package com.sec.musicstudio.instrument.looper;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class KitEditViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public KitEditViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public boolean onTouchEvent(MotionEvent ev) {
        return this.pagingEnabled ? super.onTouchEvent(ev) : false;
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        return this.pagingEnabled ? super.onInterceptTouchEvent(ev) : false;
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
