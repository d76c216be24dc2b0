/*
 * Shows a long toast on the UI thread that credits the daily attendance reward. The text is built
 * from two string resources and a fixed 30 XP, as "<looper> <check attendance>: +30XP".
 * checkDailyAchievement posts it when it counts a new day.
 */
package com.sec.musicstudio.common;

import android.app.Activity;
import android.widget.Toast;

import com.sec.musicstudio.R;

class AttendanceToastRunnable implements Runnable {
    final PlayGamesManager manager;
    final Activity activity;

    AttendanceToastRunnable(PlayGamesManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        Activity activity = this.activity;
        Object[] args = new Object[3];
        args[0] = this.activity.getResources().getString(R.string.looper);
        args[1] = this.activity.getResources().getString(R.string.check_attendance);
        args[2] = 30;
        Toast.makeText(activity, String.format("%s %s: +%dXP", args), Toast.LENGTH_LONG).show();
    }
}
