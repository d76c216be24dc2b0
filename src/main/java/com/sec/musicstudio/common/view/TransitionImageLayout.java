/*
 * Puts a stack of child views back to their first frame: only the first child stays visible at
 * full opacity, and every other child becomes transparent and GONE.
 */
package com.sec.musicstudio.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class TransitionImageLayout extends FrameLayout {
    public TransitionImageLayout(Context context) {
        super(context);
    }

    public TransitionImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetChildren() {
        int childCount = getChildCount();

        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {

                // Running animations are cancelled first, or they could keep changing alpha after
                // the reset values are set.
                getChildAt(i).animate().cancel();

                if (i == 0) {
                    getChildAt(i).setAlpha(1.f);
                    getChildAt(i).setVisibility(View.VISIBLE);
                } else {
                    getChildAt(i).setAlpha(0.f);
                    getChildAt(i).setVisibility(View.GONE);
                }

            }
        }
    }
}
