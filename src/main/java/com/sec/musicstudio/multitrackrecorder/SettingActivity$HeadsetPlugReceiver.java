/*
 * Turns the monitor switch off in SettingActivity when a headset unplug broadcast arrives;
 * plugging in leaves the switch as it is.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.Preference;
import android.preference.SwitchPreference;

class SettingActivity$HeadsetPlugReceiver extends BroadcastReceiver {
    final SettingActivity activity;

    SettingActivity$HeadsetPlugReceiver(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.intent.action.HEADSET_PLUG".equals(intent.getAction())) {
            // A missing state extra reads as 0 and so counts as unplugged.
            int state = intent.getIntExtra("state", 0);
            Preference monitor = activity.findPreference("monitor");
            if (monitor != null && (monitor instanceof SwitchPreference)) {
                // Only a state of exactly 1 counts as plugged; any other value unchecks the
                // switch.
                boolean plugged = state == 1;
                if (!plugged) {
                    ((SwitchPreference) monitor).setChecked(false);
                }
            }
        }
    }
}
