/*
 * Fades a view between full and zero alpha each time refresh is called. Each call flips the
 * visible flag first and takes the target alpha from it. A listener makes the view VISIBLE when
 * the fade starts. When the fade ends or is cancelled, the listener leaves the view VISIBLE or
 * INVISIBLE and sets the target alpha exactly.
 */
package com.sec.musicstudio.pianoroll;

import android.animation.Animator;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Fades a view in or out on each refresh.
 */
public class AlphaToggle implements Refreshable {
    /**
     * Duration of the fade.
     */
    protected final long duration;

    /**
     * Whether the view is shown after the last toggle.
     */
    protected volatile boolean visible;

    View view;

    private float onAlpha = 1f;

    private float offAlpha = 0f;

    /** Current animation. */
    private ViewPropertyAnimator animator;

    public AlphaToggle(View view, long duration) {
        super();
        this.view = view;
        this.duration = duration;
        // The starting state comes from the view's visibility, so a view that starts VISIBLE fades
        // out on the first refresh.
        this.visible = this.view.getVisibility() == View.VISIBLE;
    }

    @Override
    public void refresh() {
        visible = !visible;
        final float alpha = visible ? onAlpha : offAlpha;
        animator = view.animate().alpha(alpha).setDuration(duration);
        animator.setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());
        animator.setListener(new Animator.AnimatorListener() {
            // Captures the flag after the flip, so each listener keeps the target of its own fade
            // even if refresh runs again.
            private final boolean wasVisible = visible;

            @Override
            public void onAnimationStart(Animator animation) {
                // An INVISIBLE or GONE view is not drawn, so it has to be made VISIBLE before a
                // fade-in can be seen.
                if (view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(wasVisible ? View.VISIBLE : View.INVISIBLE);
                view.setAlpha(alpha);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                view.setVisibility(wasVisible ? View.VISIBLE : View.INVISIBLE);
                view.setAlpha(alpha);
            }
        });
        animator.start();
    }
}
