package com.sec.musicstudio.instrument.looper.challenge;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Gauge of the user's way to the next item, which comes every ten levels (at 11, 21, ...): level 13
 * fills two tenths of it.
 */
public class UserExpGaugeView extends View {
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float fill = 0f;
    private ValueAnimator animator;

    public UserExpGaugeView(Context context) {
        this(context, null);
    }

    public UserExpGaugeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backPaint.setColor(0x33ffffff);
        fillPaint.setColor(0xffffffff);
    }

    private static float fillOf(int level) {
        return ((level - 1) % 10) / 10f;
    }

    /**
     * Shows the gauge of shownLevel; userLevel is the level it will reach.
     */
    public void showLevel(int shownLevel, int userLevel) {
        if (animator != null) {
            animator.cancel();
        }
        fill = fillOf(shownLevel);
        invalidate();
    }

    /**
     * Runs the gauge from fromLevel up to toLevel, wrapping at each tenth level.
     */
    public void animateLevelUp(int fromLevel, int toLevel) {
        if (animator != null) {
            animator.cancel();
        }
        float start = fillOf(fromLevel);
        float end = start + (toLevel - fromLevel) / 10f;
        animator = ValueAnimator.ofFloat(start, Math.max(start, end));
        animator.setDuration(500L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                fill = value - (int) value;
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), backPaint);
        canvas.drawRect(0, 0, getWidth() * fill, getHeight(), fillPaint);
    }
}
