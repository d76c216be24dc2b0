/*
 * Reads navigation bar facts from framework resources and global settings.
 */
package com.sec.musicstudio.common.image;

import android.os.Build;
import android.provider.Settings;

import com.sec.musicstudio.GlobalResources;

public class NavigationBarUtil {

    /**
     * Returns 0 on API 25 or when the framework dimension is not found. Otherwise it returns the
     * height in pixels.
     */
    public static int getNavigationBarHeight() {
        int height = 0;
        if (!isNougatMr1()) {
            int id = GlobalResources.getResources().getIdentifier("navigation_bar_height",
                       "dimen", "android");
            if (id > 0) {
                height = GlobalResources.getResources().getDimensionPixelSize(id);
            }
        }
        return height;
    }

    private static boolean isNougatMr1() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1;
    }

    public static boolean isNavigationBarHidden() {
        // True only when the global setting's string is exactly "1"; an absent setting gives
        // false.
        return "1".equals(Settings.Global.getString(GlobalResources.getContext().getContentResolver(), "navigationbar_hide_bar_enabled"));
    }
}
