package com.sec.musicstudio.common;

import android.app.Activity;
import android.os.Bundle;

/**
 * The Close action of the screen-recorded heads-up notification: removes the notification and
 * closes at once, showing nothing.
 */
public class CloseHunActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecordingEngine.getInstance().cancelNotification();
        finish();
    }
}
