/*
 * A ScrollView whose scrolling can be turned off: while off, touch events go unhandled and any
 * scroll change is undone by snapping that axis back to 0. setEnableScrolling resets the vertical
 * position to 0 whichever way it switches.
 */
package com.sec.musicstudio.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class EditScrollView extends ScrollView {

    private boolean scrollEnabled = true;

    public EditScrollView(Context context) {
        super(context);
    }

    public EditScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEnableScrolling(boolean enableScrolling) {
        this.scrollEnabled = enableScrolling;
        super.setScrollY(0);
    }

    @Override
    protected void onScrollChanged(int l, int t, int ol, int ot) {
        if (scrollEnabled) {
            super.onScrollChanged(l, t, ol, ot);
        } else {
            // Only one axis is reset per change, the horizontal one taking precedence when both
            // moved.
            if (l != ol) {
                super.setScrollX(0);
            } else if (t != ot) {
                super.setScrollY(0);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onTouchEvent(ev);
        }
        return false;
    }
}
