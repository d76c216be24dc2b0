/*
 * Shows a long toast saying the leaderboard does not exist. showLeaderboard posts it to the UI
 * thread when it is given a null ranking id.
 */
package com.sec.musicstudio.common;

import android.app.Activity;
import android.widget.Toast;

class MissingLeaderboardToastRunnable implements Runnable {
    final PlayGamesManager manager;
    final Activity activity;

    MissingLeaderboardToastRunnable(PlayGamesManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        Toast.makeText(this.activity, String.format("Leaderboard does not exist"), Toast.LENGTH_LONG).show();
    }
}
