/*
 * Animates the visible rows of a list when a per-row item view is shown or hidden.
 * attachToListView blocks list touches and waits for the next pre-draw. SwipePreDrawListener then
 * slides each row and its item view, and SwipeAnimatorListener resets the checkboxes and unblocks
 * touches when an item animation ends. The shared dismissing flag picks the direction: true brings
 * item views to rest at full alpha, and false slides them left and fades them out.
 */
package com.sec.musicstudio.common;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.AbsListView;

public class ListSwipeAnimator {
    final int itemViewId;

    private int duration;
    private Interpolator interpolator;

    AbsListView listView;
    boolean dismissing = false;
    /**
     * Width of the item view, measured once by the pre-draw listener and then kept; -1 means it
     * has not been measured yet.
     */
    int swipeWidth = -1;

    private View.OnTouchListener touchBlocker = new ListTouchBlocker(this);
    ViewTreeObserver.OnPreDrawListener preDrawListener = new SwipePreDrawListener(this);
    private AnimatorListenerAdapter animatorListener = new SwipeAnimatorListener(this);

    public ListSwipeAnimator(Context context, int itemViewId, int duration) {
        this.itemViewId = itemViewId;
        interpolator = AnimationUtils.loadInterpolator(context, android.R.interpolator.accelerate_decelerate);
        this.duration = duration;
    }

    public void attachToListView(AbsListView lv, boolean dismiss) {
        // Acts only when either the requested state or the previous state is dismissing. Starting
        // from false, attach(lv, false) does nothing, attach(lv, true) animates, and a later
        // attach(lv, false) animates back.
        if (lv != null && (dismissing || dismiss)) {
            dismissing = dismiss;
            listView = lv;
            listView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            listView.setOnTouchListener(touchBlocker);
        }
    }

    final void slideAndFade(View view, int startX, int endX, float alpha) {
        view.setTranslationX(startX);
        view.animate()
                .translationX(endX)
                .alpha(alpha)
                .setDuration(duration)
                .setInterpolator(interpolator)
                .setListener(animatorListener)
                .start();
    }

    /**
     * Moves a row with no end listener, which replaces any listener left on that view's animator,
     * so only item-view animations trigger the end handling.
     */
    final void slide(View view, int startX, int endX) {
        view.setTranslationX(startX);
        view.animate()
                .translationX(endX)
                .setInterpolator(interpolator)
                .setDuration(duration)
                .setListener(null)
                .start();
    }
}
