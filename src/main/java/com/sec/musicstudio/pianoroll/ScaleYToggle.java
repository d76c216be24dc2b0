package com.sec.musicstudio.pianoroll;

import android.animation.Animator;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Collapses or expands a view vertically on each refresh.
 */
public class ScaleYToggle implements Refreshable {
    /**
     * Duration of the scale animation.
     */
    protected final long duration;

    /**
     * Whether the next refresh scales the view back to full height.
     */
    protected volatile boolean expanded;

    /** Scale of the collapsed view. */
    private static float collapsedScale = 0 ;

    /** Scale of the expanded view. */
    private static float expandedScale = 1;

    /** Current animation. */
    private ViewPropertyAnimator animator;

    View view;

    /**
     * @param view view to scale.
     * @param duration duration of the scale animation.
     */
    public ScaleYToggle(View view, long duration) {
        super();
        this.view = view;
        this.duration = duration;
        // True means the next refresh expands; any starting scale other than 1 counts as
        // collapsed.
        this.expanded = this.view.getScaleY() != expandedScale;
        // The pivot at the view's height makes the view collapse toward its bottom. The height
        // is read again on each refresh, since the view may not be laid out yet.
        this.view.setPivotY(this.view.getHeight());
    }

    @Override
    public void refresh() {
        // The target is read before the flag flips, so each refresh moves to the state the flag
        // named.
        final float scale = expanded ? expandedScale : collapsedScale;
        expanded = !expanded;

        view.setPivotY(view.getHeight());
        animator = view.animate().scaleY(scale).setDuration(duration);
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setScaleY(scale);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                view.setScaleY(scale);
            }
        });
        animator.start();
    }
}
