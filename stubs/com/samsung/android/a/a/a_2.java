// Stand-in for the Samsung animation library's sine in-out interpolator (shrunken name
// com.samsung.android.a.a.a_2), which no registry serves: the eased curve -(cos(pi * t) - 1) / 2.
package com.samsung.android.a.a;

import android.view.animation.Interpolator;

public class a_2 implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return (float) (-(Math.cos(Math.PI * input) - 1.0) / 2.0);
    }
}
