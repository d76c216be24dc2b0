/*
 * A switch preference that reads and writes the monitor flag in StudioSettings rather than its own
 * stored value. init forces the flag off when recording is not active, then uses the flag as the
 * switch default. Its listener lets the switch turn off at any time. It refuses to turn on while
 * recording is inactive and shows a short toast instead.
 */
package com.sec.musicstudio.common.preference;

import android.content.Context;
import android.preference.Preference;
import android.preference.SwitchPreference;
import android.util.AttributeSet;
import android.widget.Toast;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.analytics.AbstractPreferenceChangeListener;
import com.sec.musicstudio.common.analytics.EventData;

public class MonitorPreference extends SwitchPreference
{
    StudioSettings settings;
    Context context;
    private boolean monitoring = true;

    public MonitorPreference(Context context)
    {
        super(context);
        settings = StudioSettings.getInstance();
        init();
    }

    public MonitorPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        settings = StudioSettings.getInstance();
        init();
    }
    
    private void init(){
        context = getContext();
        
        if (!StudioSettings.getInstance().isRecordingActive())
            settings.setMonitor(false);
        
        setDefaultValue(settings.isMonitor());
        // Not persisted, so the switch state lives only in StudioSettings and is read again on
        // each construction.
        setPersistent( false);
        
        setOnPreferenceChangeListener(new AbstractPreferenceChangeListener() {
            
            @Override
            public boolean onAction(Preference preference, Object newValue) {
                
                if (!Boolean.parseBoolean(newValue.toString()))
                    setMonitoring(false);
                else {
                    // Recording state is checked on every change, not only in init; returning
                    // false here leaves the monitor flag untouched.
                    if(!settings.isRecordingActive()) {
                        Toast.makeText(context, R.string.works_only_when_external_speaker, Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    else
                        setMonitoring(true);
                }
                return true;
            }
            
            @Override
            protected EventData getEventData(Preference preference, Object newValue) {
                // Uses the same mapping as the change itself, 1 for on and 0 for off, under a
                // fixed event name.
                if (!Boolean.parseBoolean(newValue.toString())) {
                    return new EventData(0L);
                } else {
                    return new EventData(1L);
                }
            }
            
            @Override
            protected String getEventName(Preference preference, Object newValue) {
                return "0403";
            }
        });
    }
    
    final void setMonitoring(boolean value){
        settings.setMonitor(value);
    }
}
