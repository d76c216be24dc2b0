/*
 * A spinner that removes all of its padding after every measure pass.
 */
package com.sec.musicstudio.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class NoButtonShapeSpinner extends Spinner {
    public NoButtonShapeSpinner(Context context) {
        super(context);
    }

    public NoButtonShapeSpinner(Context context, int mode) {
        super(context, mode);
    }

    public NoButtonShapeSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Clear the padding after every measure.
        this.setPaddingRelative(0, 0, 0, 0);
    }
}
