package com.sec.musicstudio.multitrackrecorder.region;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the handle once its fade-out ends, unless the region was selected again meanwhile.
 */
class HandleHideAnimatorListener extends AnimatorListenerAdapter {

    private final RegionView view;

    HandleHideAnimatorListener(RegionView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!view.isRegionSelected()) {
            view.handleView.setVisibility(View.GONE);
        }
    }
}
