/*
 * Handles the XP leaderboard score loaded by syncXp and submits a new total even when nothing was
 * gained. The total starts from the larger of the server score and the last stored total. It adds
 * the XP gained since the last successful submit and any positive pendingXp. XpSubmitCallback
 * records the new baseline once the submit succeeds.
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

class XpLoadCallback implements ResultCallback {
    final PlayGamesManager manager;
    final Activity activity;
    final long xp;

    XpLoadCallback(PlayGamesManager manager, Activity activity, long xp) {
        this.manager = manager;
        this.activity = activity;
        this.xp = xp;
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
            // Example: xp 800, last submitted 700, pendingXp 0, server 2000 and stored 1900 give
            // xpDiff 100, total 2100 and a stored correction of 1300.
            long xpDiff = this.xp - prevSubmittedXp;
            if (this.manager.pendingXp > 0) {
                xpDiff += this.manager.pendingXp;
            }
            long totalXp = 0;
            if (s.getScore() != null) {
                totalXp = s.getScore().getRawScore();
            }
            if (totalXp < prevTotalXp) {
                totalXp = prevTotalXp;
            }
            long xpTotal = xpDiff + totalXp;
            SharedPreferences.Editor editor = pref.edit();
            if (this.manager.client != null && this.manager.isConnected()) {
                Log.d("PGSManager25", "submit score result: " + this.xp + " , " + xpTotal + " to XP");
                String xpRankingId = this.activity.getResources().getString(R.string.leaderboard_total_xp_ranking);
                PendingResult<Leaderboards.SubmitScoreResult> pendingResult = Games.Leaderboards.submitScoreImmediate(this.manager.client, xpRankingId, xpTotal);
                pendingResult.setResultCallback(new XpSubmitCallback(this, editor, xpTotal));
            }
            // Written at once, before the submit result arrives.
            editor.putLong("correctValFromServer", xpTotal - this.xp);
            editor.apply();
            if (this.manager.listener != null) {
                this.manager.listener.onFinish();
            }
        }
    }
}
