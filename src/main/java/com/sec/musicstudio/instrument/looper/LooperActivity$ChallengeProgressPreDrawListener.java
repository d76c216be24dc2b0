package com.sec.musicstudio.instrument.looper;

import android.view.ViewTreeObserver;

class LooperActivity$ChallengeProgressPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final LooperActivity activity;

    LooperActivity$ChallengeProgressPreDrawListener(LooperActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        this.activity.refreshLayout(false, false);
        // Removed after the first pass, so the layout refresh runs once rather than before every
        // draw.
        this.activity.challengeProgress.getViewTreeObserver().removeOnPreDrawListener(this);
        // Returning true lets this draw go ahead.
        return true;
    }
}
