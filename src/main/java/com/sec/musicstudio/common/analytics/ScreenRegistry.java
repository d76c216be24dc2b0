package com.sec.musicstudio.common.analytics;

import java.util.HashMap;

/**
 * Maps a (screen, event) pair to the name sent to analytics, so one view id can carry different
 * names on different screens. The current screen is a single static value shared by the whole
 * process: the last setScreenId call wins, and nothing synchronizes it.
 */
public class ScreenRegistry implements PreferenceCodes {
    // Key: screen id in the high 32 bits, event id in the low 32 bits

    private static String screenId;

    /**
     * Keys are boxed Long, so lookups must also use Long; an Integer with the same numeric value
     * never matches.
     */
    private static HashMap pageNames = new ScreenRegistryMap();

    /**
     * Accepts any string; it is only parsed when a lookup happens.
     */
    public static void setScreenId(final String screenId) {
        ScreenRegistry.screenId = screenId;
    }

    public static String getScreenId() {
        return ScreenRegistry.screenId;
    }

    /**
     * Resolves against the current screen. Before any screen is set, screenId is null and parseInt
     * throws NumberFormatException; a non-numeric screen id throws the same. Returns null when the
     * pair isn't registered.
     */
    public static String getPageName(final int eventId) {
        Long key = makeKey(screenId, eventId);
        return (String) pageNames.get(key);
    }

    /**
     * Cast binds before shift, and shift before OR. Example: screen "12", event 5 gives 12 << 32 |
     * 5 = 51539607557. "000" parses to 0, so it still builds keys in the screen-0 range.
     */
    static Long makeKey(String sId, int eId) {
        return (long) Integer.parseInt(sId) << 32 | (long) eId;
    }
}
