/*
 * Text view that holds start, target, current and offset values for a score count. It hands timing
 * to a PointAnimationHandler through messages 0 and 1. It can also grow its text as a final effect
 * and report the start and end of counting to an AnimationCallback.
 */
package com.sec.musicstudio.instrument.looper.challenge;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.sec.musicstudio.R;

public class PointTextView extends TextView {
    private AnimationCallback finalScoreAnimator;
    int currentValue = 0;
    int targetValue = 0;
    int startValue = 0;
    int offsetValue = 0;
    private PointAnimationHandler updateHandler = new PointAnimationHandler(this);

    public PointTextView(Context context) {
        super(context);
        resetText();
    }

    public PointTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resetText();
    }


    private void resetText() {
        setText(String.valueOf(0));
    }

    private void resetValues() {
        currentValue = 0;
        targetValue = 0;
        startValue = 0;
        offsetValue = 0;
    }

    public void setScore(int end, int start) {
        setScoreValues(end, start, false);
    }

    /**
     * Clears all four values first. Only when doInitialAnimation is true is the target written to
     * the text at once; setScore never changes the text.
     */
    public void setScoreValues(int end, int start, boolean doInitialAnimation) {
        resetValues();
        targetValue = end;
        startValue = start;
        if(doInitialAnimation) {
            setText(String.valueOf(targetValue));
        }
    }

    public void setAnimationRange(int target, int start, boolean doNotAnimate) {
        resetValues();
        // When target equals start, all four values stay at zero. Example: target 150 from start
        // 100 with animation gives offset 100, target 50 and current 0; with doNotAnimate it gives
        // offset 0 and target 150.
        if(target != start) {
            if (doNotAnimate) {
                offsetValue = 0;
            } else {
                offsetValue = start;
            }
            currentValue = 0;
            targetValue = target - offsetValue;
        }
    }

    public void setAnimating(boolean animation) {
        // True removes pending message 0; false sends message 0 now.
        if(animation) {
            updateHandler.removeMessages(0);
        }else {
            updateHandler.sendEmptyMessage(0);
        }
    }

    public void startAnimation() {
        updateHandler.sendEmptyMessage(1);
    }

    final void playFinalAnimation() {
        // The dimension is in pixels, so setTextSize uses COMPLEX_UNIT_PX. After a 1-second delay
        // the text grows 10% over 500 ms.
        float startSize = (float)getResources().getDimensionPixelSize(R.dimen.looper_gamemode_final_score_point_text_size);
        ValueAnimator animator = ValueAnimator.ofFloat(startSize, startSize * 1.1f);
        animator.setDuration(500);
        animator.setStartDelay(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
            }
        });

        animator.start();
    }

    public void setScoreListener(AnimationCallback callbacks) {
        finalScoreAnimator = callbacks;
    }

    public void notifyStart() {
        // With no listener set, both notify methods do nothing.
        if(finalScoreAnimator != null) {
            finalScoreAnimator.onCountStart();
        }
    }

    public void notifyEnd() {
        if(finalScoreAnimator != null) {
            finalScoreAnimator.onCountEnd();
        }
    }
}
