/*
 * Animates a view's layout width in a straight line from its width at construction to targetWidth,
 * setting the layout width and asking for a new layout on each frame.
 */
package com.sec.musicstudio.common;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class WidthAnimation extends Animation {
    final int targetWidth;
    final int startWidth;
    View view;

    public WidthAnimation(View view, int targetWidth) {
        this.view = view;
        this.targetWidth = targetWidth;
        // Read once, here; a view not yet laid out reports 0.
        startWidth = view.getWidth();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        // With start 100, target 300 and interpolatedTime 0.5, the width is 100 + 200 × 0.5 = 200.
        int width = (int)(startWidth + (targetWidth - startWidth) * interpolatedTime);
        view.getLayoutParams().width = width;
        view.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    /**
     * True because each frame changes the view's size.
     */
    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
