/*
 * Interpolates linearly between two Long values for LongAnimator, computing in double and
 * truncating toward zero.
 */
package com.sec.musicstudio.pianoroll.views.a;

import android.animation.TypeEvaluator;

class LongEvaluator implements TypeEvaluator {
    final LongAnimator owner;

    LongEvaluator(LongAnimator owner) {
        this.owner = owner;
    }

    @Override
    public Long evaluate(float fraction, Object startValue, Object endValue) {
        return interpolate(fraction, (Long)startValue, (Long)endValue);
    }

    public Long interpolate(float fraction, Long startValue, Long endValue) {
        // Example: fraction 0.5 from 10 to 25 gives 0.5*15+10 = 17.5, truncated to 17.
        return (long)((double) fraction * (endValue - startValue) + (double) startValue);
    }
}
