/*
 * Window owner that ScreenDpiScaler scales, checked for destruction before each rescale.
 */
package com.sec.musicstudio.common;

import android.view.Window;

public interface ScaledWindowHost {
    boolean isDestroyed();
    Window getWindow();
}
