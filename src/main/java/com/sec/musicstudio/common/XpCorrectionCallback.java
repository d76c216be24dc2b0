/*
 * Handles the XP leaderboard score loaded by onGameEnded and submits a corrected total only when
 * there is something new to add. Its arithmetic matches XpLoadCallback's. When the load succeeds,
 * the listener's onFinish runs whether or not a submit was made.
 */
package com.sec.musicstudio.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.sec.musicstudio.R;

class XpCorrectionCallback implements ResultCallback {
    final PlayGamesManager manager;
    final Activity activity;
    final int gainedXp;

    XpCorrectionCallback(PlayGamesManager manager, Activity activity, int gainedXp) {
        this.manager = manager;
        this.activity = activity;
        this.gainedXp = gainedXp;
    }

    @Override
    public void onResult(Result result) {
        onPlayerScoreLoaded((Leaderboards.LoadPlayerScoreResult) result);
    }

    public void onPlayerScoreLoaded(Leaderboards.LoadPlayerScoreResult s) {
        if (this.manager.isSuccessful(s)) {
            SharedPreferences pref = this.activity.getSharedPreferences("musicstudio_ver", Context.MODE_PRIVATE);
            long prevSubmittedXp = pref.getLong("submittedXP", 0);
            long prevTotalXp = pref.getLong("resultScoreLastSubmitted", 0);
            // XP gained since the last successful submit, plus any queued XP. Example: gainedXp
            // 500, submitted 450 and pendingXp 30 give 80.
            long xpDiff = this.gainedXp - prevSubmittedXp;
            if (this.manager.pendingXp > 0) {
                xpDiff += this.manager.pendingXp;
            }
            long totalXp = 0;
            if (s.getScore() != null) {
                totalXp = s.getScore().getRawScore();
            }
            // The server total is raised to the last total this device submitted if it is lower.
            if (totalXp < prevTotalXp) {
                totalXp = prevTotalXp;
            }
            // Example: server total 1000, stored total 1000 and a difference of 80 submit 1080. A
            // difference of 0 with an unchanged total submits nothing.
            if (xpDiff > 0 || totalXp > prevTotalXp) {
                long xpTotal = xpDiff + totalXp;
                SharedPreferences.Editor editor = pref.edit();
                if (this.manager.client != null && this.manager.isConnected()) {
                    String xpRankingId = this.activity.getResources().getString(R.string.leaderboard_total_xp_ranking);
                    PendingResult<Leaderboards.SubmitScoreResult> pendingResult = Games.Leaderboards.submitScoreImmediate(this.manager.client, xpRankingId, xpTotal);
                    pendingResult.setResultCallback(new XpCorrectionSubmitCallback(this, editor, xpTotal));
                }
                // Written whether or not the submit later succeeds; in the example, 1080 - 500 =
                // 580. Only the submit callback records the new baseline.
                editor.putLong("correctValFromServer", xpTotal - this.gainedXp);
                editor.apply();
                Log.d("PGSManager25", "correcting XP: " + xpTotal + " , " + prevSubmittedXp);
            }
            if (this.manager.listener != null) {
                this.manager.listener.onFinish();
            }
        }
    }
}
