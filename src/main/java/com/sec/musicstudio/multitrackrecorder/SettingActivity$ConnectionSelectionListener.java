/*
 * Keeps the network MIDI preferences in step with the channel manager's connection selection. On
 * each change it updates the connectivity preference from the new selection, ignoring the old one,
 * and then redraws the input and output summary.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.util.Log;

import com.sec.musicstudio.common.connectivity.ConnectionSelection;
import com.sec.musicstudio.common.connectivity.SelectionListener;

class SettingActivity$ConnectionSelectionListener implements SelectionListener {
    final SettingActivity activity;

    SettingActivity$ConnectionSelectionListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(ConnectionSelection oldSelection, ConnectionSelection newSelection) {
        Log.d("sc:j:SettingActivity", "onConncetionChanged");
        SettingActivity.notifyConnectionChanged(this.activity, newSelection);
        this.activity.refreshNetworkMidiInput();
    }
}
