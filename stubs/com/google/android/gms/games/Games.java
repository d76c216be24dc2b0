// Stand-in for Google Play services (Play Games), which no registry here serves. No Google
// service is reachable: the client never connects and every request answers SIGN_IN_REQUIRED.
package com.google.android.gms.games;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;

public final class Games {
    public static final Api API = new Api("Games.API");
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");

    /**
     * Every result below carries this status, so isSuccess is false, and no request reaches a
     * server as it would with the real Games API.
     */
    private static final Status SIGNED_OUT = new Status(Status.SIGN_IN_REQUIRED);

    public interface Players {
        Player getCurrentPlayer(GoogleApiClient client);

        String getCurrentPlayerId(GoogleApiClient client);
    }

    public static final Players Players = new Players() {
        @Override
        public Player getCurrentPlayer(GoogleApiClient client) {
            return null;
        }

        @Override
        public String getCurrentPlayerId(GoogleApiClient client) {
            return null;
        }
    };

    public static final Leaderboards Leaderboards = new Leaderboards() {
        @Override
        public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            // Only an action is set, and the client and leaderboard id are ignored; the real call
            // opens that leaderboard's screen.
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES");
        }

        @Override
        public PendingResult<SubmitScoreResult> submitScoreImmediate(GoogleApiClient client, String leaderboardId, long score) {
            return new PendingResult<SubmitScoreResult>(new SubmitScoreResult() {
                @Override
                public ScoreSubmissionData getScoreData() {
                    return new ScoreSubmissionData();
                }

                @Override
                public Status getStatus() {
                    return SIGNED_OUT;
                }
            });
        }

        @Override
        public PendingResult<LoadScoresResult> loadPlayerCenteredScores(GoogleApiClient client, String leaderboardId,
                int span, int leaderboardCollection, int maxResults, boolean forceReload) {
            return new PendingResult<LoadScoresResult>(new LoadScoresResult() {
                @Override
                public LeaderboardScoreBuffer getScores() {
                    return new LeaderboardScoreBuffer();
                }

                @Override
                public Status getStatus() {
                    return SIGNED_OUT;
                }
            });
        }

        @Override
        public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient client,
                String leaderboardId, int span, int leaderboardCollection) {
            return new PendingResult<LoadPlayerScoreResult>(new LoadPlayerScoreResult() {
                @Override
                public LeaderboardScore getScore() {
                    return null;
                }

                @Override
                public Status getStatus() {
                    return SIGNED_OUT;
                }
            });
        }
    };

    public static final Achievements Achievements = new Achievements() {
        @Override
        public Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
        }

        @Override
        public PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload) {
            return new PendingResult<LoadAchievementsResult>(new LoadAchievementsResult() {
                @Override
                public AchievementBuffer getAchievements() {
                    return new AchievementBuffer();
                }

                @Override
                public Status getStatus() {
                    return SIGNED_OUT;
                }
            });
        }

        // This method and the next two do nothing, where the real ones send the change to the
        // server.
        @Override
        public void unlock(GoogleApiClient client, String id) {
        }

        @Override
        public void increment(GoogleApiClient client, String id, int numSteps) {
        }

        @Override
        public void reveal(GoogleApiClient client, String id) {
        }
    };

    public static final Snapshots Snapshots = new Snapshots() {
        // Opening and resolving give null snapshots and a null conflict id, where the real service
        // hands back the opened save.
        private PendingResult<OpenSnapshotResult> notOpened() {
            return new PendingResult<OpenSnapshotResult>(new OpenSnapshotResult() {
                @Override
                public Snapshot getSnapshot() {
                    return null;
                }

                @Override
                public Snapshot getConflictingSnapshot() {
                    return null;
                }

                @Override
                public String getConflictId() {
                    return null;
                }

                @Override
                public Status getStatus() {
                    return SIGNED_OUT;
                }
            });
        }

        @Override
        public PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String fileName, boolean createIfNotFound) {
            return notOpened();
        }

        @Override
        public PendingResult<OpenSnapshotResult> resolveConflict(GoogleApiClient client, String conflictId, Snapshot snapshot) {
            return notOpened();
        }

        @Override
        public PendingResult<CommitSnapshotResult> commitAndClose(GoogleApiClient client, Snapshot snapshot,
                SnapshotMetadataChange metadataChange) {
            return new PendingResult<CommitSnapshotResult>(new CommitSnapshotResult() {
                @Override
                public Status getStatus() {
                    return SIGNED_OUT;
                }
            });
        }

        @Override
        public void discardAndClose(GoogleApiClient client, Snapshot snapshot) {
        }
    };

    private Games() {
    }

    /**
     * Resolves at once to SIGN_IN_REQUIRED rather than to the outcome of a real sign-out.
     */
    public static PendingResult<Status> signOut(GoogleApiClient client) {
        return new PendingResult<>(SIGNED_OUT);
    }

    public static void setViewForPopups(GoogleApiClient client, View view) {
    }
}
