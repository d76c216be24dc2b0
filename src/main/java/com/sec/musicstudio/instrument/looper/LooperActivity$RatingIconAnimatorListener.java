package com.sec.musicstudio.instrument.looper;

import android.animation.Animator;

import com.sec.musicstudio.R;

/**
 * Sets the rating icon when the animation ends; start, cancel and repeat do nothing.
 */
class LooperActivity$RatingIconAnimatorListener implements Animator.AnimatorListener {
    final int rating;
    final LooperActivity activity;

    LooperActivity$RatingIconAnimatorListener(LooperActivity activity, int rating) {
        this.activity = activity;
        this.rating = rating;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    /**
     * Also runs after a cancel, because Animator reports an end after every cancel.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // 0 to 3 show warning, 4 fail, 5 and 6 not bad, 7 and 8 good, 9 great and 10 perfect.
        // Values outside 0 to 10 leave the icon unchanged.
        switch (this.rating) {
            case 0:
            case 1:
            case 2:
            case 3:
                this.activity.lifeGaugeImage.setBackground(this.activity.getResources().getDrawable(R.drawable.sc_looper_ic_rating_warning));
                return;
            case 4:
                this.activity.lifeGaugeImage.setBackground(this.activity.getResources().getDrawable(R.drawable.sc_looper_ic_rating_fail));
                return;
            case 5:
            case 6:
                this.activity.lifeGaugeImage.setBackground(this.activity.getResources().getDrawable(R.drawable.sc_looper_ic_rating_notbad));
                return;
            case 7:
            case 8:
                this.activity.lifeGaugeImage.setBackground(this.activity.getResources().getDrawable(R.drawable.sc_looper_ic_rating_good));
                return;
            case 9:
                this.activity.lifeGaugeImage.setBackground(this.activity.getResources().getDrawable(R.drawable.sc_looper_ic_rating_great));
                return;
            case 10:
                this.activity.lifeGaugeImage.setBackground(this.activity.getResources().getDrawable(R.drawable.sc_looper_ic_rating_perfect));
                return;
            default:
                return;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
