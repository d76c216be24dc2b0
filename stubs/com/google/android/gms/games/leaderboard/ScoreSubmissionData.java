// Stand-in for Google Play services (Play Games), which no registry here serves. No Google
// service is reachable: the client never connects and every request answers SIGN_IN_REQUIRED.
package com.google.android.gms.games.leaderboard;

public final class ScoreSubmissionData {
    public static final class Result {
        public final long rawScore;

        public Result(long rawScore) {
            this.rawScore = rawScore;
        }
    }

    /** The submitted score for a time span; null when nothing was recorded. */
    public Result getScoreResult(int timeSpan) {
        return null;
    }
}
