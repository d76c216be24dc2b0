/*
 * Forwards the start and stop callbacks of a ScreenRecordListener to
 * SettingActivity.updateBluetoothState. It passes true on start and false on stop, which enables
 * the bt_audio switch or unchecks and disables it.
 */
package com.sec.musicstudio.multitrackrecorder;

import com.sec.musicstudio.common.ScreenRecordListener;

class SettingActivity$BluetoothStateListener implements ScreenRecordListener {
    final SettingActivity activity;

    SettingActivity$BluetoothStateListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        this.activity.updateBluetoothState(true);
    }

    @Override
    public void onStop() {
        this.activity.updateBluetoothState(false);
    }
}
