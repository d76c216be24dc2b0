/*
 * Animates one float toward a requested value over a fixed duration with a platform ValueAnimator,
 * and notifies every registered ChangeListener on each frame and when the animation ends.
 * animateTo cancels any running animation, then either starts a new one from the current value or
 * jumps straight to the new value. current follows the animator's frames, while target holds the
 * latest requested value. getValue reports current only while an animation runs.
 */
package com.sec.musicstudio.pianoroll.views.a;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import com.sec.soloist.doc.project.FloatUtil;

import java.util.LinkedHashSet;
import java.util.Set;

public class FloatAnimator implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    private final long duration;
    /**
     * Insertion order fixes the order in which listeners are notified; adding a listener that is
     * already present returns false and changes nothing.
     */
    private final Set/*<ChangeListener>*/ listeners = new LinkedHashSet();

    private ValueAnimator animator;
    private float current;
    private float target;

    public FloatAnimator(long duration) {
        this.duration = duration;
    }

    public boolean addListener(ChangeListener listener) {
        return listeners.add(listener);
    }

    public boolean removeListener(ChangeListener listener) {
        return listeners.remove(listener);
    }

    /**
     * A cancelled animation leaves current at its last frame, so the next animation starts from
     * there instead of snapping. The immediate branch sets both fields but does not itself notify
     * listeners.
     */
    public void animateTo(float value, boolean animate) {
        if (isRunning())
            animator.cancel();

        if (FloatUtil.equal(current, value))   // already at this value, skip animation
            animate = false;    // this will be caught immediately below and handled as a non-animating case

        target = value;

        if (animate) {
            animator = ObjectAnimator.ofFloat(current, value);
            animator.setDuration(duration);
            animator.addUpdateListener(this);     // when animation yields a new value, notify
            animator.addListener(this);
            animator.start();
        }
        else {
            current = target = value;
        }
    }

    public float getValue() {
        // While running, this returns the last frame value; otherwise it returns the last
        // requested value.
        return isRunning() ? current : target;
    }

    public float getTarget() {
        return target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Frames with a null animated value are skipped, leaving current unchanged.
        if (animation.getAnimatedValue() != null) {
            current = (Float) animation.getAnimatedValue();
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
