/*
 * Animates one long toward a requested value over a fixed duration, and notifies every registered
 * ChangeListener on each frame and when the animation ends. ValueAnimator has no built-in long
 * type, so values are boxed and interpolated by a LongEvaluator. animateTo cancels any running
 * animation, then either animates from current or jumps directly. An exact equality check decides
 * whether animation is needed, and getValue reports current only while running.
 */
package com.sec.musicstudio.pianoroll.views.a;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;

import java.util.LinkedHashSet;
import java.util.Set;

public class LongAnimator implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    private final long duration;
    private final Set/*<ChangeListener>*/ listeners = new LinkedHashSet();
    /**
     * ofObject needs this evaluator to turn a fraction into a Long between the boxed endpoints.
     */
    private final TypeEvaluator evaluator = new LongEvaluator(this);

    private ValueAnimator animator;
    private long current;
    private long target;

    public LongAnimator(long durationMs) {
        duration = durationMs;
    }

    public boolean addListener(ChangeListener listener) {
        return listeners.add(listener);
    }

    public boolean removeListener(ChangeListener listener) {
        return listeners.remove(listener);
    }

    public void animateTo(long value, boolean animate) {
        if (isRunning())
            animator.cancel();

        if (current == value)   // already at this value, skip animation
            animate = false;    // this will be caught immediately below and handled as a non-animating case

        target = value;

        if (animate) {
            // The endpoints are autoboxed to Long, and the evaluator casts them back before
            // interpolating.
            animator = ObjectAnimator.ofObject(evaluator, current, value);
            animator.setDuration(duration);
            animator.addUpdateListener(this);     // when animation yields a new value, notify
            animator.addListener(this);
            animator.start();
        }
        else {
            current = target = value;
        }
    }

    public long getValue() {
        // While running, this returns the last frame value; otherwise it returns the last
        // requested value.
        return isRunning() ? current : target;
    }

    public long getTarget() {
        return target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (animation.getAnimatedValue() != null) {
            // Frames with a null value are skipped, so current keeps its previous value.
            current = (Long) animation.getAnimatedValue();
            notifyListeners();
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        notifyListeners();
    }

    @Override
    public void onAnimationCancel(Animator animator) {}

    @Override
    public void onAnimationRepeat(Animator animator) {}

    public void cancel() {
        if (isRunning())
            animator.cancel();
    }

    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    private void notifyListeners() {
        for (Object observer : listeners)
            ((ChangeListener) observer).onChanged();
    }
}
