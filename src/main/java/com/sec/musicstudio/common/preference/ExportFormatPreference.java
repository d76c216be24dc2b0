/*
 * Keeps the spinner preference's XML keys but shows four fixed localized export format labels in
 * their place.
 */
package com.sec.musicstudio.common.preference;

import android.content.Context;
import android.util.AttributeSet;

import com.sec.musicstudio.R;

public class ExportFormatPreference extends SpinnerPreference {
    public ExportFormatPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Overwriting entries array with predefined values
        entries = new String[] {
                context.getString(R.string.mp3),
                context.getString(R.string.wav),
                context.getString(R.string.aac) + "(" + context
                        .getString(R.string.bit_rate2) + ")",
                context.getString(R.string.aac) + "(" + context
                        .getString(R.string.bit_rate3) + ")",
        };
        // The XML keys array must hold exactly four items, in the same order as these labels, or
        // construction throws.
        if (entries.length != keys.length) {
            throw new RuntimeException(
                    "Values and keys arrays size don't match in SpinnerPreference");
        }
        // Rebuilt because the superclass adapter holds the old entries, or is absent when the XML
        // gives no entries array.
        adapter = new PreferenceSpinnerAdapter(context, R.layout.preference_spinner_layout,
                entries);
        adapter.setTitle(getTitle());
        setOnPreferenceChangeListener(changeListener);
    }
}
