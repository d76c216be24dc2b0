/*
 * Shows an achievement's description as a long toast. checkAchievements posts it to the UI thread
 * when an achievement with an XP reward is newly unlocked.
 */
package com.sec.musicstudio.common;

import android.app.Activity;
import android.widget.Toast;

class UnlockToastRunnable implements Runnable {
    final PlayGamesManager manager;
    final Activity activity;
    final String desc;

    UnlockToastRunnable(PlayGamesManager manager, Activity activity, String desc) {
        this.manager = manager;
        this.activity = activity;
        this.desc = desc;
    }

    @Override // java.lang.Runnable
    public void run() {
        Toast.makeText(this.activity, String.format("%s", this.desc), Toast.LENGTH_LONG).show();
    }
}
