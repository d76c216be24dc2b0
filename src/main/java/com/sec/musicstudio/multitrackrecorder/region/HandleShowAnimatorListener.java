package com.sec.musicstudio.multitrackrecorder.region;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Keeps the handle on top of the other regions once its fade-in ends.
 */
class HandleShowAnimatorListener extends AnimatorListenerAdapter {

    private final RegionView view;

    HandleShowAnimatorListener(RegionView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.bringHandleToFront();
    }
}
