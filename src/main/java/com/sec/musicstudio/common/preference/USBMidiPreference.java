/*
 * Spinner preference for USB MIDI that shows two localized labels in place of the XML entries.
 */
package com.sec.musicstudio.common.preference;

import android.content.Context;
import android.util.AttributeSet;

import com.sec.musicstudio.R;

public class USBMidiPreference extends SpinnerPreference {
    public USBMidiPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Overwriting entries array with predefined values
        entries = new String[] {
               context.getString(R.string.original_midi),
               context.getString(R.string.google_midi)
        };
        // The XML keys must hold exactly two values, paired by index with these labels, or
        // construction throws.
        if (entries.length != keys.length) {
            throw new RuntimeException(
                    "Values and keys arrays size don't match in SpinnerPreference");
        }
        // The adapter is rebuilt so the spinner lists these two labels.
        adapter = new PreferenceSpinnerAdapter(context, R.layout.preference_spinner_layout, entries);
        adapter.setTitle(getTitle());
        setOnPreferenceChangeListener(changeListener);
    }
}
