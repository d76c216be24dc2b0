/*
 * Receives the player-centred score page from loadRank and passes the player's rank on that
 * leaderboard to the manager's listener. Nothing is reported on a failed status, on an empty page,
 * or when there is no listener.
 */
package com.sec.musicstudio.common;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.Leaderboards;

class RankScoresCallback implements ResultCallback {
    final PlayGamesManager manager;
    String mRankingId;

    RankScoresCallback(PlayGamesManager manager, String rankingId) {
        this.manager = manager;
        this.mRankingId = rankingId;
    }

    @Override
    public void onResult(Result result) {
        onScoresLoaded((Leaderboards.LoadScoresResult) result);
    }

    public void onScoresLoaded(Leaderboards.LoadScoresResult result) {
        if (result.getStatus().getStatusCode() == 0) {
            LeaderboardScoreBuffer buffer = result.getScores();
            if (buffer.getCount() == 0) {
                buffer.release();
                return;
            }
            // Only one result is requested, so entry 0 is the nearest score; the player id check
            // makes sure it is the current player's own.
            LeaderboardScore score = buffer.get(0);
            Player stat = score.getScoreHolder();
            String currentId = stat.getPlayerId();
            if (currentId.equals(Games.Players.getCurrentPlayerId(this.manager.client)) && this.manager.listener != null) {
                // The rank comes as a long and is narrowed to int for the listener.
                int rank = (int) score.getRank();
                this.manager.listener.onItemSelected(this.mRankingId, rank);
            }
            buffer.release();
        }
    }
}
