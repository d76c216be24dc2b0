package com.sec.musicstudio.common.analytics;

/**
 * Detail codes sent with a settings change, picked by the position of the chosen entry.
 */
public interface PreferenceCodes {
    String[] codes = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
}
