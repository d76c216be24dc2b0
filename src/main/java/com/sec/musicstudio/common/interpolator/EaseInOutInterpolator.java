/*
 * Symmetric ease-in-out curve: acceleration at the start mirrors deceleration at the end.
 */
package com.sec.musicstudio.common.interpolator;

import android.view.animation.PathInterpolator;

public class EaseInOutInterpolator extends PathInterpolator {

    public EaseInOutInterpolator() {
        super(0.33f, 0f, 0.67f, 1f);
    }
}
