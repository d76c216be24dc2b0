/*
 * Refreshes SettingActivity's export storage preference whenever the service fires this callback,
 * which SettingActivity registers through setRecordCallback only while resumed.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.util.Log;

import com.sec.musicstudio.common.UpdateListener;

class SettingActivity$ExternalDirListener implements UpdateListener {
    final SettingActivity activity;

    SettingActivity$ExternalDirListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        Log.d("sc:j:SettingActivity", "onExternalDirChanged to SD : ");
        this.activity.refreshStorageInfo();
    }
}
