/*
 * Starts flat like the ease-in-out curve, but nears full progress sooner, with a long tail.
 */
package com.sec.musicstudio.common.interpolator;

import android.view.animation.PathInterpolator;

public class EaseOutInterpolator extends PathInterpolator {

    public EaseOutInterpolator() {
        super(0.33f, 0f, 0.10f, 1f);
    }
}
