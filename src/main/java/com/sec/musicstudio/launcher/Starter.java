package com.sec.musicstudio.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Brings the studio to the front: a task that already runs shows its top screen again, otherwise
 * the launcher opens.
 */
public class Starter extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isTaskRoot()) {
            startActivity(new Intent(this, LauncherActivity.class));
        }
        finish();
    }
}
