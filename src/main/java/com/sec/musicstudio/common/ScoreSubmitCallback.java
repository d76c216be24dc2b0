/*
 * Handles the result of the zero-score submission BestScoreSyncTask makes for one song and slot.
 * On success it takes the raw score for time span 2, the library's all-time span, passes it with
 * the song's stored value to challengeStore.updateBestScore, reads the store's score back with
 * getScore and submits that to leaderboard ids[2]; RetrySubmitCallback then sets the flag to 1. A
 * failed status sets the flag to 2 instead.
 */
package com.sec.musicstudio.common;

import android.util.Log;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.Leaderboards;

class ScoreSubmitCallback implements ResultCallback
{
    final BestScoreSyncTask owner;
    final org.json.JSONObject session;
    final int index;
    final String[] ids;
    /**
     * The same array the task polls, so writing element 0 here is how its waiting loop learns the
     * outcome.
     */
    final int[] resultFlags;

    ScoreSubmitCallback(BestScoreSyncTask task, org.json.JSONObject song, int slot, String[] leaderboardIds, int[] state)
    {
        this.owner = task;
        this.session = song;
        this.index = slot;
        this.ids = leaderboardIds;
        this.resultFlags = state;
    }

    @Override
    public void onResult(Result result)
    {
        onScoreSubmitted((Leaderboards.SubmitScoreResult) result);
    }

    public void onScoreSubmitted(Leaderboards.SubmitScoreResult result)
    {
        // Status code 0 is success in the Play services status codes.
        if (result.getStatus().getStatusCode() == 0)
        {
            try
            {
                int score;
                // With no score for that time span the leaderboard score is taken as 0.
                if (result.getScoreData().getScoreResult(2) != null) {
                    score = (int) result.getScoreData().getScoreResult(2).rawScore;
                } else {
                    score = 0;
                }
                Log.i("PGSManager25", "syncBestScoreTask score read: " + this.session.getString("Name") + " , " + this.owner.owner.challengeStore.getScoreKey(this.index) + " -> " + score + " , " + this.session.getInt(this.owner.owner.challengeStore.getScoreKey(this.index)));
                this.owner.owner.challengeStore.updateBestScore(this.session.getString("Name"), this.owner.owner.challengeStore.getLevelTag(this.index), this.session.getInt(this.owner.owner.challengeStore.getScoreKey(this.index)), score);
                int best = this.owner.owner.challengeStore.getScore(this.session.getString("Name"), this.owner.owner.challengeStore.getLevelTag(this.index));
                // With no client or no connection, the flag stays 0, so the task's wait times out
                // and its loop submits again.
                if ((this.owner.owner.client != null) && (this.owner.owner.isConnected())) {
                    Games.Leaderboards.submitScoreImmediate(this.owner.owner.client, this.ids[2], best).setResultCallback(new RetrySubmitCallback(this));
                }
            }
            catch (org.json.JSONException e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            this.resultFlags[0] = 2;
        }
    }
}
