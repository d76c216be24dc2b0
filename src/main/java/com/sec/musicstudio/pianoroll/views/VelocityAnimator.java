/*
 * Pooled animator that moves one integer value, clamped to 0 to 127, toward a target over 100 ms
 * and invalidates the owning VelocityView on each frame. The pool resets it on acquire and on
 * release, cancelling any running animation and setting value and target to 0.
 */
package com.sec.musicstudio.pianoroll.views;

import android.animation.ValueAnimator;

import com.sec.musicstudio.pianoroll.util.Poolable;

class VelocityAnimator implements ValueAnimator.AnimatorUpdateListener, Poolable {
    final VelocityView velocityView;
    private ValueAnimator animator;
    private int value;
    private int target;

    VelocityAnimator(VelocityView velocityView) {
        this.velocityView = velocityView;
    }

    @Override
    public void onAcquire() {
        this.reset();
    }

    @Override
    public void onRelease() {
        this.reset();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        this.value = (Integer) animator.getAnimatedValue();
        // postInvalidate lets the redraw be requested from a thread other than the UI thread.
        this.velocityView.postInvalidate();
    }

    void setValueImmediately(int v) {
        this.value = (this.target = v);
    }

    void animateTo(int target) {
        // For example 150 becomes 127 and -5 becomes 0; an unchanged target returns without a
        // restart, so repeated calls during a drag keep the running animation.
        target = Math.max(Math.min(target, 127), 0);
        if (target != this.target) {
            this.target = target;
            if (this.animator != null) {
                // The old animator is detached before cancel so it stops writing value; the new
                // one starts from the current value, which may be part way through.
                this.animator.removeUpdateListener(this);
                this.animator.cancel();
            }
            this.animator = ValueAnimator.ofInt(new int[]{this.value, this.target});
            this.animator.addUpdateListener(this);
            this.animator.setDuration(100L);
            this.animator.start();
        }
    }

    int getValue() {
        return this.value;
    }

    int getTarget() {
        return this.target;
    }

    private void reset() {
        if (this.animator != null) {
            if (this.animator.isRunning()) {
                this.animator.cancel();
            }
            this.animator.removeUpdateListener(this);
        }
        this.animator = null;
        this.value = 0;
        this.target = 0;
    }
}
