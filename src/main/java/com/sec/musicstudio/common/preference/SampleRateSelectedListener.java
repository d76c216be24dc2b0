package com.sec.musicstudio.common.preference;

import android.view.View;
import android.widget.AdapterView;

/**
 * The entry picked in the dropdown becomes the setting; the position is the stored value. Only a
 * changed position counts, as the platform reports selections (setValue selects it again).
 */
class SampleRateSelectedListener implements AdapterView.OnItemSelectedListener {
    private final SampleRatePreference preference;

    SampleRateSelectedListener(SampleRatePreference preference) {
        this.preference = preference;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position != preference.settings.getSampleRate()) {
            preference.setValue(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
