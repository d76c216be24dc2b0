/*
 * Animator listener that passes each animated float to HashBlurWindow.setBlurValue; HashBlurWindow
 * attaches it to the 0-to-30 ramp started when the window becomes visible.
 */
package com.sec.musicstudio.composer.hashtag;

import android.animation.ValueAnimator;

class HashBlurWindow$BlurInListener
        implements android.animation.ValueAnimator.AnimatorUpdateListener {
    final HashBlurWindow window;

    HashBlurWindow$BlurInListener(HashBlurWindow hashblurwindow) {
        window = hashblurwindow;
    }

    public void onAnimationUpdate(ValueAnimator valueanimator) {
        window.setBlurValue(((Float) valueanimator.getAnimatedValue()).floatValue());
    }

}
