/*
 * Spinner that ignores runtime calls to setBackgroundResource and swallows touch events while it
 * has no parent view; once attached, it handles touches as a normal Spinner.
 */
package com.sec.musicstudio.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Spinner;

public class CustomSpinner extends Spinner {
    public CustomSpinner(Context context) {
        super(context);
    }

    public CustomSpinner(Context context, int mode) {
        super(context, mode);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setBackgroundResource(int resid) {
        // override to prevent setting custom background at runtime
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true reports the event as handled, so a detached spinner neither reacts to the
        // touch nor passes it on.
        if (getParent() == null) {
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }
}
