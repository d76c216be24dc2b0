/*
 * Keeps the time display format in StudioSettings and exposes it through an invisible spinner that
 * onBindView places at the front of the preference's row. init builds two entries, bars and beats
 * at position 0 and minutes, seconds and milliseconds at 1, then sets the summary and selection
 * from the stored format and attaches the listeners. setValue pushes a chosen position to the
 * settings, the spinner and the summary.
 */
package com.sec.musicstudio.common.preference;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioSettings;

import java.util.ArrayList;

/**
 * A {@link Preference} that lets the user pick the time display format from a spinner
 * placed inside its view.
 */
public class TimeDisplayPreference extends Preference {

    Spinner     spinner;
    StudioSettings settings  = StudioSettings.getInstance();
    boolean     ready = true;
    private Context     context;
    private ArrayAdapter  adapter;
    private ArrayList   values;

    public TimeDisplayPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimeDisplayPreference(Context context) {
        super(context);
        init();
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        // The spinner can belong to one parent only, so it is removed from a previous row before
        // being added here, and is left alone if this row already holds it.
        if (spinner.getParent() != null) {
            if (view.equals(spinner.getParent())) {
                return;
            }
            ((ViewGroup) spinner.getParent()).removeView(spinner);
        }

        ((ViewGroup) view).addView(spinner, 0);
        // Zero width keeps the invisible spinner from taking space in the row.
        ViewGroup.LayoutParams params = spinner.getLayoutParams();
        params.width = 0;
        spinner.setLayoutParams(params);
    }

    private void init() {
        context = getContext();

        adapter = new ArrayAdapter<String>(context,
                R.layout.setting_simpler_spinner_dropdown_item);
        values = new ArrayList<String>();

        addEntry(context.getString(R.string.bars_beats), String.valueOf(0));
        addEntry(context.getString(R.string.min_sec_milli), String.valueOf(1));

        // The stored format doubles as the adapter position, so only 0 or 1 are valid; a stored 1
        // shows the min_sec_milli label.
        setSummary((CharSequence) adapter.getItem(settings.getTimeDisplay()));
        spinner = new Spinner(context);
        spinner.setVisibility(View.INVISIBLE);
        spinner.setAdapter(adapter);
        spinner.setSelection(settings.getTimeDisplay());

        spinner.setOnItemSelectedListener(new TimeDisplaySelectedListener(this));
        // StudioSettings stores the value, not the preference.
        setPersistent(false);
        setOnPreferenceClickListener(new TimeDisplayClickListener(this));
    }

    final void setValue(int value) {
        settings.setTimeDisplay(value);
        spinner.setSelection(value);
        setSummary((CharSequence) adapter.getItem(value));
        // notifyChanged prompts the preference views to rebind and show the new summary.
        notifyChanged();
    }

    private void addEntry(String name, String value) {
        adapter.add(name);
        values.add(value);
    }

}
