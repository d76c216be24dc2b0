package com.sec.soloist.doc;

import android.os.Build;
import android.util.Log;

/**
 * Per-model feature switches, each decided once per process and cached.
 */
public class DeviceConfig {
    /**
     * null means not yet computed. The first call stores the result and later calls return it
     * unchanged.
     */
    private static Boolean sEnableVolumeLimit = null;
    private static Boolean sEnableOverlaySettings = null;
    private static Boolean sDisableMutePlay = null;


    /**
     * Check the device that support volume limit
     *
     * @return true if the device model matches
     */
    public static synchronized boolean enableVolumeLimit() {
        // synchronized so that concurrent first calls compute and log only once.
        if (sEnableVolumeLimit == null) {
            // Set to false before matching, so a null Build.MODEL or no match leaves the feature
            // off.
            sEnableVolumeLimit = false;

            // Model names are checked with wildcard.
            String case30Name[] = {
                    ".*[T][8][2][0-9].*",
                    ".*[A][7][3][0].*.*",
                    ".*[N][9][3][5].*"
            };
            // String.matches must match the whole model name, so patterns are wrapped in .* to
            // find the text anywhere in it.
            if (Build.MODEL != null) {
                int len = case30Name.length;
                for (int i = 0; i < len; i++) {
                    if (Build.MODEL.matches(case30Name[i]) == true) {
                        sEnableVolumeLimit = true;
                        break;
                    }
                }
            }
            // Logged only on the computing call.
            Log.i(DeviceConfig.class.getSimpleName(), "Volume limit : " + sEnableVolumeLimit);
        }

        return sEnableVolumeLimit;
    }

    /**
     * Check the device that support Apps that can appear on top list item
     *
     * @return true if the device model matches
     */
    public static synchronized boolean enableAppearOnTopList() {
        if (sEnableOverlaySettings == null) {
            sEnableOverlaySettings = false;

            // Model names are checked with wildcard.
            String case30Name[] = {
                    ".*[T][8][0][0-9].*",
                    ".*[T][7][0][0-9].*",
                    "KEW",
                    "SCT21",
                    "SC-03G"
            };
            // Entries without wildcards, such as KEW, match only that exact model name.
            if (Build.MODEL != null) {
                int len = case30Name.length;
                for (int i = 0; i < len; i++) {
                    if (Build.MODEL.matches(case30Name[i]) == true) {
                        sEnableOverlaySettings = true;
                        break;
                    }
                }
            }
            Log.i(DeviceConfig.class.getSimpleName(), "show Apps that can appear on top list : " + sEnableOverlaySettings);
        }
        return sEnableOverlaySettings;
    }

    /**
     * Check if mute play (mute at start) is disabled on the current device.
     *
     * @return true if the device model matches on Android 6.0
     */
    public static synchronized boolean disableMutePlay() {
        if (sDisableMutePlay == null) {
            sDisableMutePlay = false;

            // Model names are checked with wildcard.
            String case30Name[] = {
                    ".*[A][5][1][0][0].*",
                    ".*[A][7][1][0][0].*",
            };
            if (Build.MODEL != null) {
                int len = case30Name.length;
                for (int i = 0; i < len; i++) {
                    // Both conditions must hold, and the API level must be exactly 23 (Android
                    // 6.0), so the same model on any other version keeps mute play.
                    if (Build.MODEL.matches(case30Name[i]) == true &&
                         Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {    // Only Android 6.0
                        sDisableMutePlay = true;
                        break;
                    }
                }
            }
            Log.i(DeviceConfig.class.getSimpleName(), "disableMutePlay : " + sDisableMutePlay);
        }
        return sDisableMutePlay;
    }


}
