/*
 * A horizontal scroll view whose touch interception can be switched off. While interception is
 * off, a child control being dragged, such as a knob, keeps receiving move events instead of the
 * scroll view taking over the gesture.
 */
package com.sec.musicstudio.mixer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class HorizontalScrollViewLayout extends HorizontalScrollView {
    /**
     * Starts enabled, so the view scrolls normally until a drag listener turns interception off.
     */
    private boolean interceptEnabled = true;

    public HorizontalScrollViewLayout(Context context) {
        super(context);
    }

    public HorizontalScrollViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalScrollViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HorizontalScrollViewLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setEnableIntercept(boolean enable) {
        interceptEnabled = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves every event with the children; otherwise the standard
        // scroll-start detection decides.
        if (interceptEnabled) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }
}
