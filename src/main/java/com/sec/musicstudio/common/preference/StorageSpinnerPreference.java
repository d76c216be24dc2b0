/*
 * A storage spinner preference whose own change listener replaces the inherited one, so it
 * supplies no event hooks. Each change sets Config's SD save flag according to whether the value
 * is "sd". Switching to "sd" from another stored value also asks for a document tree. The value is
 * then persisted if it changed. updateStorageState drives the same listener to match whether
 * StudioSettings reports an SD card.
 */
package com.sec.musicstudio.common.preference;

import android.content.Context;
import android.content.Intent;
import android.preference.Preference;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Toast;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.multitrackrecorder.SettingActivity;
import com.sec.soloist.doc.Config;

public class StorageSpinnerPreference extends SpinnerPreference
{
    static final String TAG = StorageSpinnerPreference.class.getSimpleName();
    
    public StorageSpinnerPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        
        // Assigning the field and registering it again replaces the listener the superclass
        // installed.
        changeListener = new OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
            	Log.d(TAG, "onPreferenceChange() " + getPersistedString("device") + ">" + newValue);
            	
            	String saveType = (String) newValue;
                // The SD flag is set even when the value is unchanged, so re-applying the stored
                // value brings Config back in line.
                if("sd".equals(saveType)) {
            	    Config.setSDSave(true);
                } else{
                   Config.setSDSave(false);
                }
            	
            	if( !"sd".equals(getPersistedString(keys[defaultIndex])) && "sd".equals(saveType) ) {
            	    // The context must be a SettingActivity; the picker result arrives there with
            	    // request code 42.
            	    Toast.makeText(context, context.getString(R.string.stroage_sdcard_select_root), Toast.LENGTH_LONG).show();
                    ((SettingActivity)context).startActivityForResult( new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 42);
            	}	
            	
            	boolean shouldPersist = false;
            	String currentValue = (String)newValue;
                if (!currentValue.equals(getPersistedString(keys[defaultIndex]))) {
                    Log.d(TAG, "onPreferenceChange persisting " + currentValue);
                    // updateSavePath only logs and passes the persist result through.
                    shouldPersist = updateSavePath(persistString(currentValue));
                }
                
                return shouldPersist;
            }
        };
        setOnPreferenceChangeListener(changeListener);
    }
    
    final boolean updateSavePath(boolean updated) {
        Log.d(TAG, "updateSavePath() " + updated);
        return updated;
    }
    
    public void updateStorageState() {
        if (StudioSettings.getInstance().hasSd())
        {
            setEnabled(true);
            
            // With an SD card, the stored choice is re-applied only when Config has document info;
            // otherwise the default key is applied, which persists it if it differs.
            if(Config.getDocumentInfo() != null)
                callChangeListener(getPersistedString(keys[defaultIndex]));
            else
                callChangeListener(keys[defaultIndex]);
        }
        else{
            // Without an SD card the default is applied before the row is disabled.
            callChangeListener(keys[defaultIndex]);
            setEnabled(false);
        }
    }
}
