/*
 * An image view that, on each selection change, disables itself and re-enables half a second later
 * through a posted task, so taps that arrive within that window are ignored.
 */
package com.sec.musicstudio.common.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ActionbarIconControl extends ImageView {
    public ActionbarIconControl(Context context) {
        super(context);
    }

    public ActionbarIconControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionbarIconControl(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ActionbarIconControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelected(final boolean selected) {
        super.setSelected(selected);

        // Block further input briefly after a selection change.
        setEnabled(false);

        // The Handler posts to the calling thread's looper, and a second selection change inside
        // the window posts another task, so the first task still re-enables the view 500 ms after
        // the first change.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setEnabled(true);
            }
        }, 500);
    }
}
