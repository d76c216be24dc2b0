package com.sec.musicstudio.instrument.looper;

import android.animation.ValueAnimator;

class LooperActivity$ChallengeProgressUpdater implements ValueAnimator.AnimatorUpdateListener {
    final LooperActivity activity;

    LooperActivity$ChallengeProgressUpdater(LooperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must yield Integer values, as from ofInt, or this cast throws.
        this.activity.challengeProgress.setProgress(((Integer) animation.getAnimatedValue()).intValue());
    }
}
