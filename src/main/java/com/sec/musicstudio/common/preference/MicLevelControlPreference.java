/*
 * Spinner preference for mic level with five fixed gain labels, from +12dB down to -12dB, that are
 * not localized.
 */
package com.sec.musicstudio.common.preference;

import android.content.Context;
import android.util.AttributeSet;

import com.sec.musicstudio.R;

public class MicLevelControlPreference extends SpinnerPreference {
    public MicLevelControlPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Overwriting entries array with predefined values
        entries = new String[] {
                "+12dB",
                "+6dB",
                "0dB",
                "-6dB",
                "-12dB"
        };
        // The XML keys array needs five items in matching order, since labels and keys pair by
        // index.
        if (entries.length != keys.length) {
            throw new RuntimeException(
                    "Values and keys arrays size don't match in SpinnerPreference");
        }
        // The adapter and listener are set again so the spinner shows these labels.
        adapter = new PreferenceSpinnerAdapter(context, R.layout.preference_spinner_layout, entries);
        adapter.setTitle(getTitle());
        setOnPreferenceChangeListener(changeListener);
    }
}
