package com.sec.musicstudio.common.preference;

import android.preference.Preference;

/**
 * A click on the row opens the hidden spinner's dropdown.
 */
class TimeDisplayClickListener implements Preference.OnPreferenceClickListener {
    private final TimeDisplayPreference preference;

    TimeDisplayClickListener(TimeDisplayPreference preference) {
        this.preference = preference;
    }

    @Override
    public boolean onPreferenceClick(Preference p) {
        preference.spinner.performClick();
        return true;
    }
}
