package com.sec.musicstudio.multitrackrecorder;

import android.util.Log;

import com.sec.musicstudio.common.UpdateListener;

class SettingActivity$3 implements UpdateListener {
    final SettingActivity activity;

    SettingActivity$3(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        Log.d("sc:j:SettingActivity", "onExternalDirChanged to SD : ");
        this.activity.refreshStorageInfo();
    }
}
