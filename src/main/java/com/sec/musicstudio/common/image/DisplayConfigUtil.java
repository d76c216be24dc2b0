/*
 * Reports whether the mobile keyboard is marked as covered by reading extra fields of the current
 * Configuration through reflection.
 */
package com.sec.musicstudio.common.image;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

public class DisplayConfigUtil {
    public static boolean isKeyboardCovered(Resources res) {
        if(res != null) {
            Configuration cfg = res.getConfiguration();
            Class<?> conf = cfg.getClass();
            try {
                int covered_yes, covered;
                // Up to API level M the fields carry one pair of names and on later levels
                // another; the keyboard counts as covered when the state field equals its YES
                // constant.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    covered_yes = conf.getField("MOBILEKEYBOARD_COVERED_YES").getInt(cfg);
                    covered = conf.getField("mobileKeyboardCovered").getInt(cfg);
                } else {
                    covered_yes = conf.getField("SEM_MOBILE_KEYBOARD_COVERED_YES").getInt(cfg);
                    covered = conf.getField("semMobileKeyboardCovered").getInt(cfg);
                }
                if (covered_yes == covered) {
                    return true;
                }
            } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException exc) {
            }
        }
        return false;
    }
}
