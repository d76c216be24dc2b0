/*
 * Spinner preference for count-in that shows five localized labels: off, one bar, then the
 * other_bar format filled with 2, 3 and 4.
 */
package com.sec.musicstudio.common.preference;

import android.content.Context;
import android.util.AttributeSet;

import com.sec.musicstudio.R;

public class PrecountPreference extends SpinnerPreference {
    public PrecountPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Overwriting entries array with predefined values
        entries = new String[] {
                context.getString(R.string.off),
                context.getString(R.string.one_bar),
                String.format(context.getString(R.string.other_bar), 2),
                String.format(context.getString(R.string.other_bar), 3),
                String.format(context.getString(R.string.other_bar), 4)
        };
        // The XML keys must list five values in this order; otherwise construction throws.
        if (entries.length != keys.length) {
            throw new RuntimeException(
                    "Values and keys arrays size don't match in SpinnerPreference");
        }
        // A new adapter, so the spinner shows these labels and not the superclass ones.
        adapter = new PreferenceSpinnerAdapter(context, R.layout.preference_spinner_layout,
                entries);
        adapter.setTitle(getTitle());
        setOnPreferenceChangeListener(changeListener);
    }
}
