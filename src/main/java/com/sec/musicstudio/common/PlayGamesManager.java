/*
 * Holds one shared Play Games session and routes sign-in, achievement, leaderboard and saved-game
 * work through it. Most calls first check that a client exists and is connected. A
 * SecurityException from the games API resets the stored sign-in state. Blocking work runs in
 * LoadDataTask, SaveDataTask and ChallengeCheckTask. Leaderboard calls chain through result
 * callbacks that keep XP totals in the "musicstudio_ver" preferences. Achievement XP is credited
 * by comparing states loaded before updates with states loaded after. The gain waits in pendingXp
 * until an XP submit succeeds.
 */
package com.sec.musicstudio.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;
import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.looper.challenge.ScoreInfo;
import com.sec.musicstudio.provider.LooperScoreDbAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

public class PlayGamesManager {
    /**
     * Created eagerly, and getInstance always returns this object; the public constructor can
     * still make others.
     */
    private static PlayGamesManager instance = new PlayGamesManager();
    /**
     * Null until buildClient runs; until then the guarded methods do nothing.
     */
    GoogleApiClient client = null;
    /**
     * Receives load results, ranks, reset and finish events; may be null, and each use here checks
     * for that.
     */
    ContextListener listener;
    private LeaderboardData achievementTable = new LeaderboardData();
    /**
     * The XP callbacks and LoadDataTask spell these same keys as literals, so renaming one means
     * changing both places.
     */
    private final String loggedInKey = "isLoginedAtLeastOnce";
    private final String submittedXpKey = "submittedXP";
    private final String correctedXpKey = "correctValFromServer";
    private final String lastSignedInKey = "dataLastSignedIn";
    private final String lastScoreKey = "resultScoreLastSubmitted";
    private final String syncDoneKey = "syncBestScoreFinishehd";
    private boolean dataLoaded;
    private boolean connecting;
    /**
     * Set on sign-out or reset. It makes isConnected report false and connect do nothing, even
     * while the client is still connected, until setSignedOut(false).
     */
    private boolean signedOut;
    private String[] levelNames;
    /**
     * Achievement id to state, filled by loadAchievements and read by checkAchievements to detect
     * new unlocks.
     */
    private HashMap achievementStates;
    /**
     * XP from achievement unlocks and daily attendance that is not yet on the leaderboard. The XP
     * callbacks add it to the next submit and zero it when that submit succeeds.
     */
    int pendingXp;
    /**
     * elapsedRealtime of the last XP load started by onGameEnded; it starts at 0.
     */
    private long lastXpLoadTime;
    private final int xpLoadIntervalMs;
    /**
     * A fresh instance is made before each run, because an AsyncTask can be executed only once.
     */
    private BestScoreSyncTask syncTask;

    /**
     * Local score store; ChallengeCheckTask reads its JSON, grade counts and last XP.
     */
    LooperScoreDbAgent challengeStore = new LooperScoreDbAgent();
    HashMap achievementIds = this.achievementTable.getSongLeaderboards();
    /**
     * xpRewards maps an achievement id to the XP its unlock gives, and revealIds maps an
     * achievement id to the id revealed once it is unlocked.
     */
    private HashMap xpRewards = this.achievementTable.getScoreTargets();
    private HashMap revealIds = this.achievementTable.getNextIds();
    int retryCount = 0;
    /**
     * While true, startBestScoreSync starts no other sync; cancelBestScoreSync clears it.
     */
    boolean syncing = false;

    public PlayGamesManager() {
        this.dataLoaded = false;
        this.connecting = false;
        this.signedOut = false;
        this.lastXpLoadTime = 0L;
        this.xpLoadIntervalMs = 15000;
        this.pendingXp = 0;
        // Placeholders until setLevelNames fills all three slots.
        this.levelNames = new String[]{"", "", ""};
        this.syncTask = new BestScoreSyncTask(this);
        this.achievementStates = new HashMap();
    }

    public static PlayGamesManager getInstance() {
        return instance;
    }

    /**
     * The activity must implement both connection callback interfaces, or the casts throw
     * ClassCastException. The app-folder Drive scope is the one saved-game snapshots need.
     */
    public void buildClient(Activity activity) {
        this.client = new GoogleApiClient.Builder(activity).addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) activity).addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) activity).addApi(Games.API).addScope(Games.SCOPE_GAMES).addScope(Drive.SCOPE_APPFOLDER).build();
    }

    public void signIn(Activity activity) {
        Log.i("PGSManager25", "try to sign in");
        // A version stays 0 when its package is not installed. That counts as too old for Play
        // services but not for Play Games.
        int servicesVersion = 0;
        int gamesVersion = 0;
        try {
            servicesVersion = activity.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Below 11020000 sign-in stops and the user is sent to the store page: the market scheme
        // first, the web page if no app handles it.
        if (servicesVersion < 11020000) {
            Toast.makeText(activity, "Soundcamp requires updating Google Play services", Toast.LENGTH_LONG).show();
            Log.d("PGSManager25", "Playservice version: " + servicesVersion + " , 11020000");
            try {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.google.android.gms")));
                return;
            } catch (ActivityNotFoundException ex) {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms")));
                return;
            }
        }
        try {
            gamesVersion = activity.getPackageManager().getPackageInfo("com.google.android.play.games", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e3) {
        }
        // A missing Play Games app (version 0) does not block signing in
        if (gamesVersion != 0 && gamesVersion < 54390000) {
            Toast.makeText(activity, "Soundcamp requires updating Google Play Games", Toast.LENGTH_LONG).show();
            Log.d("PGSManager25", "Playservice version: " + gamesVersion + " , 54390000");
            try {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.google.android.play.games")));
                return;
            } catch (ActivityNotFoundException ex2) {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.play.games")));
                return;
            }
        }
        // connecting is set as soon as the connect starts; callers clear it through setConnecting.
        if (this.client != null) {
            this.client.connect();
            this.connecting = true;
        }
    }

    public void connect(Activity activity) {
        // Unlike signIn, this skips the connect after an explicit sign-out.
        if (this.client != null && !this.signedOut) {
            this.client.connect();
        }
    }

    public boolean isSignedIn(Activity activity) {
        return isConnected();
    }

    public final boolean isConnected() {
        if (this.client == null || this.signedOut) {
            return false;
        }
        return this.client.isConnected();
    }

    /**
     * Marks the session signed out and zeroes the stored XP totals, the sign-in day and the sync
     * flag, so later XP math starts from zero. The shown SecurityException handlers all call this.
     * The logged-in-once flag is left as it is.
     */
    final void resetSignInState(Activity activity) {
        this.signedOut = true;
        this.retryCount = 0;
        SharedPreferences pref = activity.getSharedPreferences("musicstudio_ver", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putLong(this.lastScoreKey, 0L);
        edit.putInt(this.lastSignedInKey, -1);
        edit.putInt(this.syncDoneKey, 0);
        edit.putLong(this.correctedXpKey, 0L);
        edit.putLong(this.submittedXpKey, 0L);
        edit.apply();
        if (this.listener != null) {
            this.listener.onReset();
        }
    }

    public void signOut(Activity activity) {
        signOutOrConfirm(activity, false);
    }

    /**
     * With check false, this only shows a confirmation dialog whose OK button signs out through
     * SignOutListener. With check true, it disconnects at once.
     */
    public void signOutOrConfirm(Activity activity, boolean check) {
        try {
            if (!check) {
                LayoutInflater inflater = LayoutInflater.from(activity);
                View layout = inflater.inflate(R.layout.checkbox_play_logout, null);
                SharedPreferences mPref = activity.getSharedPreferences("musicstudio_ver", Context.MODE_PRIVATE);
                AlertDialog.Builder logoutDialogBuilder = new AlertDialog.Builder(activity);
                logoutDialogBuilder.setView(layout);
                logoutDialogBuilder.setTitle(String.format(activity.getResources().getString(R.string.google_sign_out_str), "Google play"));
                logoutDialogBuilder.setCancelable(true).setPositiveButton(R.string.ok, new SignOutListener(this, activity)).setNegativeButton(R.string.cancel, new NoOpClickListener(this));
                AlertDialog logoutDialog = logoutDialogBuilder.create();
                logoutDialog.setCanceledOnTouchOutside(true);
                logoutDialog.show();
                return;
            }
            // Disconnects without the games sign-out call that SignOutListener makes.
            this.client.disconnect();
            resetSignInState(activity);
        } catch (SecurityException e) {
            resetSignInState(activity);
        }
    }

    public void showLeaderboard(Activity activity, String rankingId) {
        Log.d("PGSManager25", "show Leaderboard " + rankingId);
        // A null id, which getLeaderboardId returns for unknown ids, shows a toast instead of
        // opening the screen.
        if (rankingId == null) {
            activity.runOnUiThread(new MissingLeaderboardToastRunnable(this, activity));
            return;
        }
        try {
            if (this.client != null && isConnected()) {
                activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(this.client, rankingId), 5001);
            }
        } catch (SecurityException e) {
            resetSignInState(activity);
        }
    }

    public boolean wasLoggedIn(Activity activity) {
        SharedPreferences mPref = activity.getSharedPreferences("musicstudio_ver", Context.MODE_PRIVATE);
        // Once set, this stays true; resetSignInState does not clear it.
        return mPref.getBoolean(this.loggedInKey, false);
    }

    public void markLoggedIn(Activity activity) {
        SharedPreferences mPref = activity.getSharedPreferences("musicstudio_ver", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = mPref.edit();
        edit.putBoolean(this.loggedInKey, true);
        edit.apply();
    }

    public void showAchievements(Activity activity) {
        Log.d("PGSManager25", "show Achievement");
        try {
            if (this.client != null && isConnected()) {
                activity.startActivityForResult(Games.Achievements.getAchievementsIntent(this.client), 5001);
            }
        } catch (SecurityException e) {
            resetSignInState(activity);
        }
    }

    /**
     * Blocks on await, so call it off the UI thread. The buffer is released after each state is
     * copied into achievementStates.
     */
    public void loadAchievements(Activity activity) {
        try {
            if (this.client != null && isConnected()) {
                PendingResult<Achievements.LoadAchievementsResult> p = Games.Achievements.load(this.client, false);
                Achievements.LoadAchievementsResult result = p.await();
                AchievementBuffer buffer = result.getAchievements();
                if (buffer != null) {
                    for (Achievement achievement : buffer) {
                        // A newer state replaces any earlier entry for the same id.
                        this.achievementStates.put(achievement.getAchievementId(), Integer.valueOf(achievement.getState()));
                    }
                    buffer.release();
                }
            }
        } catch (SecurityException e) {
            resetSignInState(activity);
        }
    }

    /**
     * ids and increment are parallel arrays, and increment must be at least as long as ids: false
     * unlocks and true adds one step. With check true, it loads states first and checks for new
     * unlocks after, and both of those block.
     */
    public void updateAchievements(Activity activity, String[] ids, boolean[] increment, boolean check) {
        for (int i = 0; i < ids.length; i++) {
            Log.d("PGSManager25", "update achievement: " + ids[i]);
        }
        try {
            if (check) {
                loadAchievements(activity);
            }
            for (int i = 0; i < ids.length; i++) {
                // The connection is checked for each id, so a drop partway through skips the
                // remaining ids without notice.
                if (this.client != null && isConnected()) {
                    if (!increment[i]) {
                        Games.Achievements.unlock(this.client, ids[i]);
                        Log.d("PGSManager25", "unlock achievement: " + ids[i]);
                    } else {
                        Games.Achievements.increment(this.client, ids[i], 1);
                        Log.d("PGSManager25", "increment achievement: " + ids[i]);
                    }
                }
            }
            if (check) {
                checkAchievements(activity);
            }
        } catch (SecurityException e) {
            resetSignInState(activity);
        }
    }

    boolean isSuccessful(Leaderboards.LoadPlayerScoreResult scoreResult) {
        // Status 0 counts as success; a null result counts as failure.
        return scoreResult != null && scoreResult.getStatus().getStatusCode() == 0;
    }

    public void submitScore(Activity activity, long score, String rankingId) {
        try {
            if (TextUtils.isEmpty(rankingId)) {
                Log.d("PGSManager25", "submit score: leaderboard does not exist");
            } else if (this.client != null && isConnected()) {
                PendingResult<Leaderboards.SubmitScoreResult> pendingResult = Games.Leaderboards.submitScoreImmediate(this.client, rankingId, score);
                // Once the submit finishes, RankRequestCallback asks for the player's rank on the
                // same board.
                pendingResult.setResultCallback(new RankRequestCallback(this, activity, rankingId));
            }
        } catch (SecurityException e) {
            resetSignInState(activity);
        }
    }

    /** Id 100 is the looper game's total XP ranking; other ids have no leaderboard. */
    public String getLeaderboardId(int id) {
        return id == 100 ? GlobalResources.getContext().getString(R.string.leaderboard_total_xp_ranking) : null;
    }

    public void showRank(Activity activity, String rankingId) {
        loadRank(activity, rankingId, true);
    }

    /**
     * Fetches at most one score centred on the player, and RankScoresCallback passes its rank to
     * the listener. notify is passed as the reload-from-server flag, so showRank forces a reload.
     */
    public void loadRank(Activity activity, String rankingId, boolean notify) {
        try {
            if (TextUtils.isEmpty(rankingId)) {
                Log.d("PGSManager25", "get rank: leaderboard ID null");
            } else {
                if (this.client != null && isConnected()) {
                    PendingResult<Leaderboards.LoadScoresResult> pendingResult = Games.Leaderboards.loadPlayerCenteredScores(this.client, rankingId, 2, 0, 1, notify);
                    pendingResult.setResultCallback(new RankScoresCallback(this, rankingId));
                }
            }
        } catch (SecurityException e) {
            resetSignInState(activity);
        }
    }

    /**
     * Reads the player's current total on the XP leaderboard. XpLoadCallback then adds gainedXp
     * beyond what was last submitted, plus pendingXp, and submits the new total.
     */
    public void syncXp(Activity activity, long gainedXp) {
        try {
            if (this.client != null && isConnected()) {
                String xpRankingId = activity.getResources().getString(R.string.leaderboard_total_xp_ranking);
                PendingResult<Leaderboards.LoadPlayerScoreResult> pendingResult = Games.Leaderboards.loadCurrentPlayerLeaderboardScore(this.client, xpRankingId, 2, 0);
                pendingResult.setResultCallback(new XpLoadCallback(this, activity, gainedXp));
            }
        } catch (SecurityException e) {
            resetSignInState(activity);
        }
    }

    public void setPopupView(Activity activity, View view) {
        if (this.client != null && isConnected()) {
            Games.setViewForPopups(this.client, view);
        }
    }

    /**
     * Must run off the UI thread, because loadAchievements and the checks block on await. States
     * are loaded before the best and daily checks, so checkAchievements can credit XP for whatever
     * those unlock. Then the stored day and sync flag go into savedData, which SaveDataTask
     * writes.
     */
    public void onGameEnded(Activity activity, org.json.JSONObject savedData, int xp, int[] gradeCount) {
        getInstance().loadAchievements(activity);
        checkBestAchievements(activity, savedData, gradeCount);
        checkDailyAchievement(activity);
        getInstance().checkAchievements(activity);
        SharedPreferences pref = activity.getSharedPreferences("musicstudio_ver", Context.MODE_PRIVATE);
        int time = pref.getInt(this.lastSignedInKey, -1);
        int synced = pref.getInt(this.syncDoneKey, 0);
        Log.d("PGSManager25", "save day: " + time);
        try {
            // With -1 stored, "Date" keeps whatever savedData already holds.
            if (time != -1) {
                savedData.put("Date", time);
            }
            savedData.put("BestSync", synced);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        new SaveDataTask(this, activity, savedData).execute(new Void[0]);
        // Allows at most one XP correction load per 15 seconds of elapsed time. The timestamp is
        // set before the request, so a failed load still waits out the interval. Example: a game
        // ending 10 s after the last load skips it.
        if (SystemClock.elapsedRealtime() - this.lastXpLoadTime > 15000 && this.client != null && isConnected()) {
            try {
                Log.d("PGSManager25", "try to load XP " + SystemClock.elapsedRealtime() + " , " + this.lastXpLoadTime);
                this.lastXpLoadTime = SystemClock.elapsedRealtime();
                String xpRankingId = activity.getResources().getString(R.string.leaderboard_total_xp_ranking);
                PendingResult<Leaderboards.LoadPlayerScoreResult> pendingResult = Games.Leaderboards.loadCurrentPlayerLeaderboardScore(this.client, xpRankingId, 2, 0);
                pendingResult.setResultCallback(new XpCorrectionCallback(this, activity, xp));
            } catch (IllegalStateException e2) {
                e2.printStackTrace();
            }
        }
    }

    public void loadSavedData(Activity activity) {
        new LoadDataTask(this, activity).execute(new Void[0]);
    }

    /**
     * The last computed leaderboard total minus the XP value given to the XP callbacks; 0 when
     * none has run.
     */
    public long getCorrectedXp(Activity activity) {
        SharedPreferences pref = activity.getSharedPreferences("musicstudio_ver", Context.MODE_PRIVATE);
        return pref.getLong(this.correctedXpKey, 0L);
    }

    /**
     * LoadDataTask calls this from its worker thread, so the listener's onResult also runs off the
     * UI thread.
     */
    public void onDataLoaded(org.json.JSONObject metaData) {
        this.dataLoaded = true;
        if (this.listener != null) {
            this.listener.onResult(metaData);
        }
    }

    public void setListener(ContextListener listener) {
        this.listener = listener;
    }

    /**
     * Writes data into the snapshot and commits it with a description that holds the current time.
     * Returns null when not connected or on IllegalStateException.
     */
    PendingResult<Snapshots.CommitSnapshotResult> commitSnapshot(Activity activity, Snapshot snapshot, byte[] data) {
        PendingResult<Snapshots.CommitSnapshotResult> pendingResult = null;
        SnapshotContents snapshotContent = snapshot.getSnapshotContents();
        if (snapshotContent != null) {
            snapshotContent.writeBytes(data);
        }
        Calendar calendar = Calendar.getInstance();
        SnapshotMetadataChange metadata = new SnapshotMetadataChange.Builder().setDescription("Modified data at: " + calendar.getTime()).build();
        try {
            if (this.client != null && isConnected()) {
                pendingResult = Games.Snapshots.commitAndClose(this.client, snapshot, metadata);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return pendingResult;
    }

    public void setLevelNames(String easy, String normal, String hard) {
        this.levelNames[0] = easy;
        this.levelNames[1] = normal;
        this.levelNames[2] = hard;
    }

    // Level 0 and level 10 take the first two names, any other level the last one
    public String getLevelName(int level) {
        int index;
        if (level == 0) {
            index = 0;
        } else if (level == 10) {
            index = 1;
        } else {
            index = 2;
        }
        return this.levelNames[index];
    }

    public boolean isConnecting() {
        return this.connecting;
    }

    public void setConnecting(boolean connect) {
        this.connecting = connect;
    }

    public void setSignedOut(boolean state) {
        this.signedOut = state;
    }

    /**
     * Returns true when a resolution activity was started; its result comes back to the activity
     * under code. If sending the intent fails, it tries to connect again and returns false.
     */
    public boolean resolveConnectionFailure(Activity activity, ConnectionResult result, int code) {
        try {
            GoogleApiClient apiClient = this.client;
            if (result.hasResolution()) {
                try {
                    result.startResolutionForResult(activity, code);
                    return true;
                } catch (IntentSender.SendIntentException e) {
                    apiClient.connect();
                    return false;
                }
            }
            Log.d("PGSManager25", "Google Play Service connection failed even in resolve: ");
            return false;
        } catch (SecurityException e2) {
            resetSignInState(activity);
            return false;
        }
    }

    /**
     * Compares each achievement's server state with the state saved by the last loadAchievements.
     * An achievement that has changed to unlocked and has a positive XP reward gives a toast, a
     * history row and a pendingXp increase. It then reveals the still-hidden follow-on
     * achievements of unlocked ones. Blocks on await.
     */
    public void checkAchievements(Activity activity) {
        try {
            if (this.client != null) {
                if (isConnected()) {
                    PendingResult<Achievements.LoadAchievementsResult> p = Games.Achievements.load(this.client, false);
                    Achievements.LoadAchievementsResult result = p.await();
                    AchievementBuffer buffer = result.getAchievements();
                    if (buffer != null) {
                        try {
                        // count ends as the buffer size, which the index loops below use.
                        int count = 0;
                        for (Achievement achievement : buffer) {
                            count++;
                            // An achievement without a previously loaded state is skipped here
                            Integer prevState = (Integer) this.achievementStates.get(achievement.getAchievementId());
                            if (prevState != null && prevState.intValue() != Achievement.STATE_UNLOCKED && achievement.getState() == Achievement.STATE_UNLOCKED) {
                                String rankingId = achievement.getAchievementId();
                                String name = achievement.getName();
                                String desc = achievement.getDescription();
                                Log.d("PGSManager25", "achievement unlock check: " + name);
                                int xp = 0;
                                if (this.xpRewards.containsKey(rankingId)) {
                                    xp = ((Integer) this.xpRewards.get(rankingId)).intValue();
                                }
                                // An achievement without a positive reward gives no toast or XP,
                                // but still counts as unlocked for the reveal pass below.
                                if (xp > 0) {
                                    activity.runOnUiThread(new UnlockToastRunnable(this, activity, desc));
                                    Log.d("PGSManager25", name + " achieved: " + xp);
                                    CharSequence currentTime = DateFormat.format("yyyyMMdd_HHmmss", System.currentTimeMillis());
                                    // Stores the unlock in local history with an empty ScoreInfo
                                    // and the current time stamp.
                                    this.challengeStore.insertHistory(name, 0, currentTime.toString(), new ScoreInfo(), 0, 0, 2);
                                    this.pendingXp += xp;
                                }
                            }
                        }
                        // Collects the follow-on id of every unlocked achievement; ids without an
                        // entry in revealIds add nothing.
                        ArrayList revealIdList = new ArrayList();
                        for (int j = 0; j < count; j++) {
                            Achievement unlocked = buffer.get(j);
                            if (unlocked.getState() == Achievement.STATE_UNLOCKED) {
                                String unlockedId = unlocked.getAchievementId();
                                String revealId = "";
                                if (this.revealIds.containsKey(unlockedId)) {
                                    revealId = (String) this.revealIds.get(unlockedId);
                                }
                                if (!revealId.equals("")) {
                                    revealIdList.add(revealId);
                                }
                            }
                        }
                        // Only achievements that are still hidden get revealed
                        for (int j = 0; j < count; j++) {
                            Achievement candidate = buffer.get(j);
                            if (candidate.getState() != Achievement.STATE_HIDDEN) {
                                revealIdList.remove(candidate.getAchievementId());
                            }
                        }
                        Iterator id = revealIdList.iterator();
                        while (id.hasNext()) {
                            String revealTarget = (String) id.next();
                            if (this.client != null && isConnected()) {
                                Games.Achievements.reveal(this.client, revealTarget);
                                Log.d("PGSManager25", "achievement reveal: " + revealTarget);
                            }
                        }
                        } finally {
                            // The buffer is released on every path.
                            buffer.release();
                        }
                        return;
                    }
                    return;
                }
            }
        } catch (SecurityException e) {
            resetSignInState(activity);
        } catch (NullPointerException e2) {
        }
    }

    /**
     * clearCount[j] counts entries of "list" whose value under the level name is 0. playCount
     * copies the first three entries of gradeCount, which must therefore hold at least three.
     * Incremental achievements are raised to their count. Standard ones unlock once the
     * count is positive.
     */
    public void checkBestAchievements(Activity activity, org.json.JSONObject metaData, int[] gradeCount) {
        try {
            int[] clearCount = {0, 0, 0};
            int[] playCount = {0, 0, 0};
            String[] levelNames = {"easy", "normal", "hard"};
            try {
                // A JSONException, such as from a missing "list" array or a song lacking one of
                // the three level keys, stops the whole check.
                org.json.JSONArray metaList = metaData.getJSONArray("list");
                int totalPlay = metaList.length();
                for (int i = 0; i < metaList.length(); i++) {
                    org.json.JSONObject song = metaList.getJSONObject(i);
                    for (int j = 0; j < 3; j++) {
                        // A value of 0 under a level key counts as a clear for that level.
                        // Example: two songs with easy 0 and easy 1 give clearCount[0] = 1.
                        if (song.getInt(levelNames[j]) == 0) {
                            clearCount[j]++;
                        }
                    }
                }
                for (int i = 0; i < 3; i++) {
                    playCount[i] = gradeCount[i];
                }
                Log.d("PGSManager25", "check c/b achievements: " + totalPlay + " , " + clearCount[0] + " , " + clearCount[1] + " , " + clearCount[2] + " , " + playCount[0] + " , " + playCount[1] + " , " + playCount[2]);
                if (this.client != null && isConnected()) {
                    PendingResult<Achievements.LoadAchievementsResult> p = Games.Achievements.load(this.client, false);
                    Achievements.LoadAchievementsResult result = p.await();
                    AchievementBuffer buffer = result.getAchievements();
                    if (buffer != null) {
                        for (Achievement achievement : buffer) {
                            String rankingId = achievement.getAchievementId();
                            String name = achievement.getName();
                            int currentVal = -1;
                            // Chooses each achievement's counter. Conqueror tiers use the song
                            // count. Player, machine and legend tiers use the easy, normal and
                            // hard clear counts. Literate, maker and master tiers use grade counts
                            // 0, 1 and 2. Any other achievement keeps -1 and is left untouched.
                            if (rankingId.equals(activity.getResources().getString(R.string.achievement_test_conqueror_i)) || rankingId.equals(activity.getResources().getString(R.string.achievement_test_conqueror_ii)) || rankingId.equals(activity.getResources().getString(R.string.achievement_test_conqueror_iii))) {
                                currentVal = totalPlay;
                            } else if (!rankingId.equals(activity.getResources().getString(R.string.achievement_test_beat_player_i)) && !rankingId.equals(activity.getResources().getString(R.string.achievement_test_beat_player_ii)) && !rankingId.equals(activity.getResources().getString(R.string.achievement_test_beat_player_iii))) {
                                if (!rankingId.equals(activity.getResources().getString(R.string.achievement_test_beat_machine_i)) && !rankingId.equals(activity.getResources().getString(R.string.achievement_test_beat_machine_ii)) && !rankingId.equals(activity.getResources().getString(R.string.achievement_test_beat_machine_iii))) {
                                    if (!rankingId.equals(activity.getResources().getString(R.string.achievement_test_beat_legend_i)) && !rankingId.equals(activity.getResources().getString(R.string.achievement_test_beat_legend_ii)) && !rankingId.equals(activity.getResources().getString(R.string.achievement_test_beat_legend_iii))) {
                                        if (!rankingId.equals(activity.getResources().getString(R.string.achievement_test_beat_literate_i)) && !rankingId.equals(activity.getResources().getString(R.string.achievement_test_beat_literate_ii)) && !rankingId.equals(activity.getResources().getString(R.string.achievement_test_beat_literate_iii))) {
                                            if (!rankingId.equals(activity.getResources().getString(R.string.achievement_test_beat_maker_i)) && !rankingId.equals(activity.getResources().getString(R.string.achievement_test_beat_maker_ii)) && !rankingId.equals(activity.getResources().getString(R.string.achievement_test_beat_maker_iii))) {
                                                if (rankingId.equals(activity.getResources().getString(R.string.achievement_test_beat_master_i)) || rankingId.equals(activity.getResources().getString(R.string.achievement_test_beat_master_ii)) || rankingId.equals(activity.getResources().getString(R.string.achievement_test_beat_master_iii))) {
                                                    currentVal = playCount[2];
                                                }
                                            } else {
                                                currentVal = playCount[1];
                                            }
                                        } else {
                                            currentVal = playCount[0];
                                        }
                                    } else {
                                        currentVal = clearCount[2];
                                    }
                                } else {
                                    currentVal = clearCount[1];
                                }
                            } else {
                                currentVal = clearCount[0];
                            }
                            // Increments only by the gap, so steps never pass the count. Example:
                            // 3 stored steps and a count of 5 adds 2. Achievements already
                            // unlocked are left alone.
                            if (currentVal > 0 && achievement.getType() == Achievement.TYPE_INCREMENTAL) {
                                if (currentVal > achievement.getCurrentSteps() && achievement.getState() != Achievement.STATE_UNLOCKED && this.client != null && isConnected()) {
                                    Log.d("PGSManager25", "increase c/b achievement: " + name + ": " + achievement.getCurrentSteps() + " to " + currentVal);
                                    Games.Achievements.increment(this.client, rankingId, currentVal - achievement.getCurrentSteps());
                                }
                            } else if (currentVal > 0 && achievement.getState() != Achievement.STATE_UNLOCKED && this.client != null && isConnected()) {
                                Log.d("PGSManager25", "unlock c/b achievement: " + name);
                                Games.Achievements.unlock(this.client, rankingId);
                            }
                        }
                        buffer.release();
                    }
                }
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        } catch (SecurityException e2) {
            resetSignInState(activity);
        }
    }

    /**
     * The day is the day of the year (1 to 366). On a day different from the stored one, all four
     * looper student tiers gain a step, 30 XP is added to pendingXp, a toast is shown and today's
     * day is stored.
     */
    public void checkDailyAchievement(Activity activity) {
        try {
            SharedPreferences pref = activity.getSharedPreferences("musicstudio_ver", Context.MODE_PRIVATE);
            int prevDay = pref.getInt(this.lastSignedInKey, -1);
            Calendar calendar = Calendar.getInstance();
            int today = calendar.get(Calendar.DAY_OF_YEAR);
            Log.d("PGSManager25", "day achievement check: " + prevDay + " , " + today);
            // The day is stored only after the steps are sent, and only when connected, so a day
            // missed while offline is counted at the next connected game.
            if (today != prevDay && this.client != null && isConnected()) {
                Games.Achievements.increment(this.client, activity.getResources().getString(R.string.achievement_test_looper_student_i), 1);
                Games.Achievements.increment(this.client, activity.getResources().getString(R.string.achievement_test_looper_student_ii), 1);
                Games.Achievements.increment(this.client, activity.getResources().getString(R.string.achievement_test_looper_student_iii), 1);
                Games.Achievements.increment(this.client, activity.getResources().getString(R.string.achievement_test_looper_student_iv), 1);
                this.pendingXp += 30;
                activity.runOnUiThread(new AttendanceToastRunnable(this, activity));
                Log.d("PGSManager25", "day achievement increase: " + prevDay + " , " + today);
                SharedPreferences.Editor edit = pref.edit();
                edit.putInt(this.lastSignedInKey, today);
                edit.apply();
            }
        } catch (SecurityException e) {
            resetSignInState(activity);
        }
    }

    public void checkChallenge(Activity activity, ScoreInfo challenge, int difficulty) {
        // Runs the checks in a background task because they block on pending results.
        new ChallengeCheckTask(this, challenge, activity, difficulty).execute(new Void[0]);
    }

    /**
     * Returns null when not connected or after a security reset.
     */
    public String getPlayerName(Activity activity) {
        try {
            if (this.client != null && isConnected()) {
                Player me = Games.Players.getCurrentPlayer(this.client);
                return me.getDisplayName();
            }
            return null;
        } catch (SecurityException e) {
            resetSignInState(activity);
            return null;
        }
    }

    /**
     * Starts a fresh BestScoreSyncTask unless one is marked running or the stored sync flag is
     * already 1. LoadDataTask sets that flag from the snapshot and resetSignInState clears it.
     */
    public void startBestScoreSync(Activity activity, org.json.JSONObject savedData) {
        int synced = activity.getSharedPreferences("musicstudio_ver", Context.MODE_PRIVATE).getInt(this.syncDoneKey, 0);
        if (!this.syncing && synced != 1) {
            Log.i("PGSManager25", "start syncBestScoreTask");
            SyncParams request = new SyncParams(activity, savedData);
            this.syncTask = new BestScoreSyncTask(this);
            this.syncTask.execute(new SyncParams[]{request});
        }
    }

    public boolean isSyncing() {
        // Becomes true at the first onDataLoaded, including one with a null result.
        return this.syncing;
    }

    public boolean isDataLoaded() {
        return this.dataLoaded;
    }

    /**
     * cancel(true) may interrupt the running task. syncing is cleared and a new task is prepared
     * here, so startBestScoreSync can run again right away.
     */
    public void cancelBestScoreSync() {
        if (this.syncTask != null) {
            Log.i("PGSManager25", "cancel syncBestScoreTask");
            this.syncTask.cancel(true);
            this.syncing = false;
            this.syncTask = new BestScoreSyncTask(this);
        }
    }
}
