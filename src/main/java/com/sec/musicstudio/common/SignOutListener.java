/*
 * Handles the OK button of the sign-out dialog. When connected, it signs out of the games service,
 * disconnects and shows a toast. The sign-in state is reset in every case, so the local XP and day
 * data are cleared even when not connected.
 */
package com.sec.musicstudio.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.games.Games;
import com.sec.musicstudio.R;

class SignOutListener implements DialogInterface.OnClickListener {
    final PlayGamesManager manager;
    final Activity activity;

    SignOutListener(PlayGamesManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        Log.d("PGSManager25", "signOut()");
        if (this.manager.client != null && this.manager.isConnected()) {
            Games.signOut(this.manager.client);
            if (this.manager.client.isConnected()) {
                this.manager.client.disconnect();
            }
            Toast.makeText(this.activity, R.string.play_games_logout, Toast.LENGTH_SHORT).show();
        }
        this.manager.resetSignInState(this.activity);
    }
}
