/*
 * Ends the sync task's wait for one slot by setting the shared flag to 1 once the resubmitted best
 * score comes back.
 */
package com.sec.musicstudio.common;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.leaderboard.Leaderboards;

class RetrySubmitCallback implements ResultCallback
{
    final ScoreSubmitCallback parent;

    RetrySubmitCallback(ScoreSubmitCallback callback)
    {
        this.parent = callback;
    }

    @Override
    public void onResult(Result result)
    {
        onRetryDone((Leaderboards.SubmitScoreResult) result);
    }

    /**
     * The flag becomes 1 whatever the result's status is.
     */
    public void onRetryDone(Leaderboards.SubmitScoreResult result)
    {
        this.parent.resultFlags[0] = 1;
    }
}
