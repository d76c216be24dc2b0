/*
 * A switch preference whose change listener accepts every new value and fills the
 * AbstractPreferenceChangeListener hooks with a fixed event name and an EventData of 1 for on and
 * 0 for off. Each of the three constructors takes the StudioSettings instance and installs the
 * listener, so the switch behaves the same whether it is built in code or from XML.
 */
package com.sec.musicstudio.common.preference;

import android.content.Context;
import android.preference.Preference;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.analytics.AbstractPreferenceChangeListener;
import com.sec.musicstudio.common.analytics.EventData;

public class BluetoothPreference extends SwitchPreference
{
    private StudioSettings appSettings;

    public BluetoothPreference(Context context)
    {
        super(context);
        appSettings = StudioSettings.getInstance();
        
        initListener();
    }

    public BluetoothPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        appSettings = StudioSettings.getInstance();
        
        initListener();
    }

    public BluetoothPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        appSettings = StudioSettings.getInstance();
        
        initListener();
    }
    
    private void initListener(){
        setOnPreferenceChangeListener(new AbstractPreferenceChangeListener() {
            
            @Override
            public boolean onAction(Preference preference, Object newValue) {
                // Returning true lets the switch take the new state with no further checks.
                return true;
            }
            
            @Override
            protected EventData getEventData(Preference preference, Object newValue) {
                // Parsing newValue.toString() handles both a Boolean and a String; only a
                // case-insensitive "true" gives 1, and anything else, such as "yes", gives 0.
                if (!Boolean.parseBoolean(newValue.toString())) {
                    return new EventData(0L);
                } else {
                    return new EventData(1L);
                }
            }

            @Override
            protected String getEventName(Preference preference, Object newValue) {
                return "0408";
            }
        });
    }
}
