/*
 * Runs after a score submit and, whatever the submit status, asks the manager to load and report
 * the player's rank on the same leaderboard. It goes through showRank, so the reload flag is set.
 */
package com.sec.musicstudio.common;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.leaderboard.Leaderboards;

class RankRequestCallback implements ResultCallback {
    final PlayGamesManager manager;
    Activity mActivity;
    String mRankingId;

    RankRequestCallback(PlayGamesManager manager, Activity activity, String rankingId) {
        this.manager = manager;
        this.mActivity = activity;
        this.mRankingId = rankingId;
    }

    @Override
    public void onResult(Result result) {
        onSubmitResult((Leaderboards.SubmitScoreResult) result);
    }

    public void onSubmitResult(Leaderboards.SubmitScoreResult s) {
        Log.d("PGSManager25", "ask rank");
        this.manager.showRank(this.mActivity, this.mRankingId);
    }
}
