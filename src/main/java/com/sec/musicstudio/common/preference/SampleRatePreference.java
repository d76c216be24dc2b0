/*
 * Keeps the sample rate in StudioSettings and shows it through a hidden spinner that onBindView
 * inserts into the preference's row. init fills the adapter with three labelled entries whose
 * positions are the stored values 0 to 2. It then sets the summary and spinner selection from the
 * current setting and attaches the listeners. setValue writes a new index back to the settings,
 * the spinner and the summary.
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
 * A {@link Preference} that lets the user pick the sample rate from a spinner placed
 * inside its view.
 */
public class SampleRatePreference extends Preference {

    Spinner     spinner;
    StudioSettings settings  = StudioSettings.getInstance();
    boolean     ready = true;
    private Context context;
    private ArrayAdapter adapter;
    private ArrayList values;

    public SampleRatePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SampleRatePreference(Context context) {
        super(context);
        init();
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        // A view can have only one parent, so the spinner is moved out of an old row before being
        // added; if it already sits in this row, nothing changes.
        if (spinner.getParent() != null) {
            if (view.equals(spinner.getParent())) {
                return;
            }
            ((ViewGroup) spinner.getParent()).removeView(spinner);
        }

        ((ViewGroup) view).addView(spinner, 0);
        // Zero width together with INVISIBLE keeps the spinner in the row while it takes no
        // horizontal space.
        ViewGroup.LayoutParams params = spinner.getLayoutParams();
        params.width = 0;
        spinner.setLayoutParams(params);
    }

    private void init() {
        context = getContext();

        adapter = new ArrayAdapter<String>(context,
                R.layout.setting_simpler_spinner_dropdown_item);
        values = new ArrayList<String>();

        addEntry(context.getString(R.string.sample_rate1), String.valueOf(0));
        addEntry(context.getString(R.string.sample_rate2), String.valueOf(1));
        addEntry(context.getString(R.string.sample_rate3), String.valueOf(2));
        // The stored rate is used as an adapter index, so it must be 0, 1 or 2; for example, 1
        // shows the sample_rate2 label.
        setSummary((CharSequence) adapter.getItem(settings.getSampleRate()));
        spinner = new Spinner(context);
        spinner.setVisibility(View.INVISIBLE);
        spinner.setAdapter(adapter);
        spinner.setSelection(settings.getSampleRate());
        spinner.setDropDownWidth(context.getResources().getDimensionPixelSize(
                R.dimen.dropdown_list_min_w));
        spinner.setOnItemSelectedListener(new SampleRateSelectedListener(this));
        // The value lives in StudioSettings, not in the preference's own storage.
        setPersistent(false);
        setOnPreferenceClickListener(new SampleRateClickListener(this));
    }

    final void setValue(int value) {
        settings.setSampleRate(value);
        spinner.setSelection(value);
        setSummary((CharSequence) adapter.getItem(value));
        // notifyChanged makes the preference views rebind so that the new summary appears.
        notifyChanged();
    }

    private void addEntry(String name, String value) {
        adapter.add(name);
        values.add(value);
    }

}
