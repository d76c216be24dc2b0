package com.sec.musicstudio.common.utils;

import android.content.pm.PackageManager;

import com.sec.musicstudio.GlobalResources;

/**
 * Package lookups by name.
 */
public class DisplayNameUtils {

    /**
     * True when the package is installed on the device.
     */
    public static boolean isAppInstalled(String packageName) {
        try {
            GlobalResources.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
