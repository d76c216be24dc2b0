/*
 * Animator listener that passes each animated float to HashBlurWindow.setBlurValue; HashBlurWindow
 * attaches it to the 30-to-0 ramp started when the window is set to GONE.
 */
package com.sec.musicstudio.composer.hashtag;

import android.animation.ValueAnimator;

class HashBlurWindow$BlurOutListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
    final HashBlurWindow window;

    HashBlurWindow$BlurOutListener(HashBlurWindow hashBlurWindow) {
        window = hashBlurWindow;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        window.setBlurValue(((Float) animation.getAnimatedValue()).floatValue());
    }

}
