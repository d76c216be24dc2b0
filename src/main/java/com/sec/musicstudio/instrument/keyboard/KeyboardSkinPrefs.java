/*
 * Saves and loads the keyboard skin type as an int under one key in the StudioSettings
 * preferences; a load with nothing saved returns 5.
 */
package com.sec.musicstudio.instrument.keyboard;

import com.sec.musicstudio.common.StudioSettings;

public class KeyboardSkinPrefs {

    private static final String KEYBOARD_ABOUT_KEY = "keyboard_skin_type";

    public static void saveSkinType(int skin) {
        StudioSettings.getInstance()
                .getPreferences().edit()
                .putInt(KEYBOARD_ABOUT_KEY, skin).apply();
    }

    public static int loadSkinType() {
        return StudioSettings.getInstance()
                .getPreferences()
                .getInt(KEYBOARD_ABOUT_KEY, 5);
    }
}
