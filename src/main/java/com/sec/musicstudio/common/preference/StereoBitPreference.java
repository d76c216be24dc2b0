/*
 * Keeps the bit rate in ConfigManager and shows it through a hidden spinner that onBindView
 * inserts into the preference's row. init adds two labelled entries whose positions 0 and 1 are
 * the stored values, sets the summary from the current bit rate and attaches the listeners.
 * setValue writes a chosen index to the settings, the spinner and the summary in one step.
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
import com.sec.musicstudio.common.ConfigManager;

import java.util.ArrayList;

/**
 * A {@link Preference} that lets the user pick the bit rate from a spinner placed
 * inside its view.
 */
public class StereoBitPreference extends Preference {

    Spinner     spinner;
    ConfigManager settings  = ConfigManager.getInstance();
    boolean     ready = true;
    private Context     context;
    private ArrayAdapter  adapter;
    private ArrayList   values;

    public StereoBitPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StereoBitPreference(Context context) {
        super(context);
        init();
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        // Because a view has one parent, the spinner is detached from any earlier row first;
        // binding to the row it already occupies returns early.
        if (spinner.getParent() != null) {
            if (view.equals(spinner.getParent())) {
                return;
            }
            ((ViewGroup) spinner.getParent()).removeView(spinner);
        }

        ((ViewGroup) view).addView(spinner, 0);
        // A width of 0 lets the invisible spinner sit in the row without pushing other content
        // aside.
        ViewGroup.LayoutParams params = spinner.getLayoutParams();
        params.width = 0;
        spinner.setLayoutParams(params);
    }

    private void init() {
        context = getContext();

        adapter = new ArrayAdapter<String>(context,
                R.layout.setting_simpler_spinner_dropdown_item);
        values = new ArrayList<String>();

        addEntry(context.getString(R.string.bit_rate1), String.valueOf(0));
        addEntry(context.getString(R.string.bit_rate2), String.valueOf(1));

        // getBitRate serves as the adapter position, so only 0 or 1 are valid; a stored 0 shows
        // the bit_rate1 label.
        setSummary((CharSequence) adapter.getItem(settings.getBitRate()));
        spinner = new Spinner(context);
        spinner.setVisibility(View.INVISIBLE);
        spinner.setAdapter(adapter);
        spinner.setDropDownWidth(context.getResources().getDimensionPixelSize(
                R.dimen.dropdown_list_min_w));
        spinner.setOnItemSelectedListener(new StereoBitSelectedListener(this));
        // ConfigManager holds the value, so the preference writes nothing to its own storage.
        setPersistent(false);
        setOnPreferenceClickListener(new StereoBitClickListener(this));
    }

    final void setValue(int value) {
        settings.setBitRate(value);
        spinner.setSelection(value);
        setSummary((CharSequence)adapter.getItem(value));
        // notifyChanged asks the list to rebind this preference so that the updated summary shows.
        notifyChanged();
    }

    private void addEntry(String name, String value) {
        adapter.add(name);
        values.add(value);
    }

}
