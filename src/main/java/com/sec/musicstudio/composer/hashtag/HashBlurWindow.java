/*
 * Image view that animates a blur filter when its visibility changes. Becoming VISIBLE ramps the
 * value from 0 to 30 over 300 ms, GONE ramps it back to 0, and each frame is applied through
 * ImageFilterManager.
 */
package com.sec.musicstudio.composer.hashtag;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.sec.musicstudio.common.filter.ImageFilterManager;

public class HashBlurWindow extends ImageView {
    private ValueAnimator animator;

    public HashBlurWindow(Context context) {
        super(context);
    }

    public HashBlurWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Only above API level 23; earlier versions change visibility with no blur animation.
        // INVISIBLE starts nothing, though any running ramp is still cancelled.
        if (Build.VERSION.SDK_INT > 23) {
            // Cancelling first stops an earlier ramp from overwriting the new one's values.
            if (animator != null) {
                animator.cancel();
            }
            if (visibility == View.VISIBLE) {
                animator = ValueAnimator.ofFloat(0.0f, 30.0f);
                animator.setDuration(300);
                animator.addUpdateListener(new HashBlurWindow$BlurInListener(this));
                animator.start();

            } else if (visibility == View.GONE) {
                animator = ValueAnimator.ofFloat(30.0f, 0.0f);
                animator.setDuration(300);
                animator.addUpdateListener(new HashBlurWindow$BlurOutListener(this));
                animator.start();
            }
        }
    }

    public void setBlurValue(float value) {
        ImageFilterManager.getInstance().setImageFilter(this, value);
    }
}
