/*
 * A preference row holding a CustomSpinner. Its labels come from entries, and its stored value is
 * the string in keys at the same index. The constructor loads the default index and both arrays
 * from styled attributes. onBindView attaches the adapter, selects the index of the persisted key
 * and listens for picks. A pick records selectedIndex and passes keys[position] to
 * callChangeListener, which reaches changeListener; that listener persists the key only when it
 * differs from the stored one and supplies an event name and EventData. Until something is
 * persisted, keys[defaultIndex] stands in as the stored value.
 */
package com.sec.musicstudio.common.preference;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.CustomSpinner;
import com.sec.musicstudio.common.analytics.AbstractPreferenceChangeListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.common.analytics.PreferenceCodes;

public class SpinnerPreference extends Preference {
    static final String TAG = "sc:j:" + SpinnerPreference.class.getSimpleName();
    
    public String[] entries;
    public String[] keys;
    public PreferenceSpinnerAdapter adapter;
    /**
     * Index into keys used as the value whenever nothing is persisted; it must be below
     * keys.length.
     */
    public int defaultIndex;
    
    CustomSpinner spinner;
    
    private AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            Log.d(TAG, "onItemSelected");
            // Set before callChangeListener because getEventData reads it to pick a code from
            // PreferenceCodes.codes, which must hold at least as many codes as there are keys.
            selectedIndex = position;
            callChangeListener(keys[position]);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };
    
    protected Preference.OnPreferenceChangeListener changeListener = new AbstractPreferenceChangeListener() {
        @Override
        public boolean onAction(Preference preference, Object newValue) {
            String currentValue = (String)newValue;
            boolean shouldPersist = false;
            // Example: keys {"a", "b"}, defaultIndex 0, nothing stored. Picking "a" equals the
            // fallback, so nothing is written and false is returned; picking "b" writes it and
            // returns persistString's result.
            if (!currentValue.equals(getPersistedString(keys[defaultIndex]))) {
                Log.d(TAG, "onPreferenceChange persisting " + currentValue);
                shouldPersist = persistString(currentValue);
            }
            return shouldPersist;
        };
        
        @Override
        protected EventData getEventData(Preference preference, Object newValue) {
            String currentValue = (String)newValue;
            if (!currentValue.equals(getPersistedString(keys[defaultIndex])))
                return new EventData(PreferenceCodes.codes[selectedIndex]);
            else 
                return null;
        }
        
        @Override
        protected String getEventName(Preference preference, Object newValue) {
            String currentValue = (String)newValue;
            if (!currentValue.equals(getPersistedString(keys[defaultIndex]))){
                 // The event name is chosen by preference key; any other key yields null, as an
                 // unchanged value does.
                 switch (getKey()) {
                case "timedisplay":
                    return "0401";
                case "precount":
                    return "0402";
                case "exportformat":
                    return "0404";
                case "exportstorage":
                    return "0411";
                case "samplerate":
                    return "0405";
                case "connectivity":
                    return "0406";
                case "videoquality":
                    return "0412";
                case "input_output":
                    return "0407";
                case "usbmidi":
                    return "0409";
                case "miclevel":
                    return "0410";
                }
            }
            return null;
        }
    };
    
    // No constructor for not-xml case
    public SpinnerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.preference_spinner);
        Resources resources = context.getResources();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SpinnerPreference);
        // Styled attribute 0 is the default index, 1 the keys array and 2 the entries array; a
        // missing default index gives 0.
        defaultIndex = typedArray.getInteger(0, 0);
        
        int keysResId = typedArray.getResourceId(1, 0);
        // Without keys or entries the constructor stops after recycling, leaving adapter null and
        // no listener set, so a subclass must supply both.
        if (keysResId == 0) {
            typedArray.recycle();
            return;
        }
        keys = resources.getStringArray(keysResId);
        
        int entriesResId = typedArray.getResourceId(2, 0);
        if (entriesResId == 0) {
            typedArray.recycle();
            return;
        }
        entries = resources.getStringArray(entriesResId);
        
        typedArray.recycle();
        if (entries.length != keys.length) {
            throw new RuntimeException(
                    "Values and keys arrays size don't match in SpinnerPreference");
        }
        adapter = new PreferenceSpinnerAdapter(context, R.layout.preference_spinner_layout, entries);
        adapter.setTitle(getTitle());
        setOnPreferenceChangeListener(changeListener);
    }

    public void updateSummary() {
        Log.d(TAG, "updateSummary");
        if (spinner != null) {
            // Posted so the selection is applied on the spinner's thread after pending work;
            // before the first bind spinner is null and nothing happens.
            spinner.post(new Runnable() {
                @Override
                public void run() {
                    spinner.setSelection(indexOfKey(getPersistedString(keys[defaultIndex]), defaultIndex));
                }
            });
        }
    }

    public void updateProgressVisibility(boolean visible) {
        Log.d(TAG, "updateProgressVisibility " + visible);
        // Needs adapter, which is null when the XML gave no arrays and no subclass built one.
        adapter.setProgressVisible(visible);
        if (spinner != null) {
            spinner.post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return readValue(a, index);
    }

    protected String readValue(TypedArray a, int index) {
        String value = a.getString(index);
        // An absent or empty default value falls back to keys[defaultIndex].
        if (value == null || value.length() <= 0)
            return keys[defaultIndex];
        return value;
    }

    @Override
    protected void onAttachedToHierarchy(PreferenceManager preferenceManager) {
        super.onAttachedToHierarchy(preferenceManager);
        // Re-selects the stored key now that the preference is attached and can read persisted
        // values.
        updateSummary();
    }

    int selectedIndex;

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        Log.d(TAG, "onBindView");
        // The layout set in the constructor must contain pref_spinner as a CustomSpinner.
        spinner = (CustomSpinner) view.findViewById(R.id.pref_spinner);
        spinner.setAdapter(adapter);
        spinner.setSelection(indexOfKey(getPersistedString(keys[defaultIndex]), defaultIndex));
        // Re-selecting the stored item through this listener changes nothing, since onAction skips
        // values equal to the stored one.
        spinner.setOnItemSelectedListener(itemSelectedListener);
        fitDropDownWidth();
    }

    /**
     * Linear search; a key not found in keys logs an error and returns def, so the spinner shows
     * the default item.
     */
    private int indexOfKey(String key, int def) {
        for (int i = 0; i < keys.length; ++i) {
            if (keys[i].equals(key))
                return i;
        }
        Log.e(TAG, "Spinner preference tried to process a value that does not exist in keys array supplied in the " + getKey() + " preference attributes");
        return def;
    }
    
    private void fitDropDownWidth(){
        // Starts from the minimum drop-down width resource and widens to the widest measured
        // TextView row. Rows that are not TextViews are skipped, and an empty adapter leaves the
        // width unset.
        int maxWidth = getContext().getResources().getDimensionPixelSize(R.dimen.dropdown_list_min_w);
        if (adapter.getCount() <= 0) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); ++i) {
            View ret = adapter.getDropDownView(i, null, spinner);
            if (ret == null || !(ret instanceof TextView)) {
                continue;
            }
            TextView textView = (TextView)ret;
            textView.measure(LayoutParams.WRAP_CONTENT, 0);
            if (maxWidth < textView.getMeasuredWidth()) {
                maxWidth = textView.getMeasuredWidth();
            }
        }
        spinner.setDropDownWidth(maxWidth);
    }
}
