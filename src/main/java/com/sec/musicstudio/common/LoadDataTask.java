/*
 * Loads the cloud saved-game snapshot in the background, parses it as JSON and hands it to the
 * manager's onDataLoaded, or null when it can't be opened or parsed. On a conflict it resolves
 * with the later-modified copy, for up to ten passes. It also copies two values into shared
 * preferences. The first is the stored sign-in day, copied only when the stored day is not today.
 * The second is a best-score sync flag, which is only ever set to 1 here. When the day differs and
 * loading fails, the stored day becomes -1, so checkDailyAchievement will count today.
 */
package com.sec.musicstudio.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.Snapshots;

import java.util.Calendar;

class LoadDataTask extends AsyncTask<Void, Void, Void> {
    final PlayGamesManager manager;
    final Activity activity;

    LoadDataTask(PlayGamesManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public Void doInBackground(Void... params) {
        SharedPreferences pref = this.activity.getSharedPreferences("musicstudio_ver", Context.MODE_PRIVATE);
        // The stored day is overwritten from the snapshot only
        // when it differs from today.
        int prevDay = pref.getInt("dataLastSignedIn", -1);
        Calendar calendar = Calendar.getInstance();
        // Day of the year, 1 to 366, so the stored -1 never matches it.
        int today = calendar.get(Calendar.DAY_OF_YEAR);
        try {
            Log.d("PGSManager25", "try to load data ");
            if (this.manager.client != null && this.manager.isConnected()) {
                // The true argument asks for the snapshot to be created if it doesn't exist. await
                // blocks this worker thread.
                PendingResult<Snapshots.OpenSnapshotResult> pendingResult = Games.Snapshots.open(this.manager.client, "SoundcampLooper", true);
                Snapshots.OpenSnapshotResult openSnapshotResult = pendingResult.await();
                int status = openSnapshotResult.getStatus().getStatusCode();
                // Status 0 is a clean open. isConnected is checked again because the blocking wait
                // can outlast the connection.
                if (this.manager.isConnected() && status == 0) {
                    Log.d("PGSManager25", "load Saved data ");
                    Snapshot snapshot = openSnapshotResult.getSnapshot();
                    try {
                        byte[] ret = snapshot.getSnapshotContents().readFully();
                        String metaString = new String(ret);
                        // An empty or malformed body throws and lands in the catch below, which
                        // reports null.
                        org.json.JSONObject metaData = new org.json.JSONObject(metaString);
                        // A snapshot without "Date" stores -1, so the day is counted again by
                        // checkDailyAchievement.
                        if (prevDay != today) {
                            SharedPreferences.Editor mEditor = pref.edit();
                            if (!metaData.isNull("Date")) {
                                mEditor.putInt("dataLastSignedIn", metaData.getInt("Date"));
                            } else {
                                mEditor.putInt("dataLastSignedIn", -1);
                            }
                            mEditor.apply();
                        }
                        // This flag only moves to 1 here; resetSignInState clears it, and
                        // startBestScoreSync skips while it is 1.
                        if (!metaData.isNull("BestSync") && metaData.getInt("BestSync") == 1) {
                            SharedPreferences.Editor mEditor = pref.edit();
                            mEditor.putInt("syncBestScoreFinishehd", 1);
                            mEditor.apply();
                        }
                        this.manager.onDataLoaded(metaData);
                        return null;
                    } catch (Exception e) {
                        if (prevDay != today) {
                            SharedPreferences.Editor mEditor = pref.edit();
                            mEditor.putInt("dataLastSignedIn", -1);
                            mEditor.apply();
                            this.manager.onDataLoaded(null);
                            return null;
                        }
                        this.manager.onDataLoaded(null);
                        return null;
                    } finally {
                        // Closes the snapshot without writing on success and failure alike; the
                        // return value above is still delivered after this runs.
                        Games.Snapshots.discardAndClose(this.manager.client, snapshot);
                    }
                } else if (this.manager.isConnected() && status == 4004) {
                    // Each pass keeps the newer copy and resolves with it; a tie goes to the
                    // snapshot from getSnapshot. Example: timestamps 1000 and 900 keep the first.
                    // The loop stops when a resolve returns anything other than 4004, or after ten
                    // passes.
                    int retry = 0;
                    do {
                        Log.d("PGSManager25", "snapshot load conflict: " + retry);
                        // Resolve with whichever snapshot was modified last
                        Snapshot localSnapshot = openSnapshotResult.getSnapshot();
                        Snapshot chosenSnapshot = openSnapshotResult.getConflictingSnapshot();
                        if (localSnapshot.getMetadata().getLastModifiedTimestamp() >= chosenSnapshot.getMetadata().getLastModifiedTimestamp()) {
                            chosenSnapshot = localSnapshot;
                        }
                        // If the connection has dropped, no resolve is sent and the result still
                        // reports 4004, so the loop keeps going until the ten passes run out.
                        if (this.manager.client != null && this.manager.isConnected()) {
                            openSnapshotResult = Games.Snapshots.resolveConflict(this.manager.client, openSnapshotResult.getConflictId(), chosenSnapshot).await();
                        }
                        if (openSnapshotResult.getStatus().getStatusCode() != 4004) {
                            break;
                        }
                        retry++;
                    } while (retry < 10);
                    int resolvedStatus = openSnapshotResult.getStatus().getStatusCode();
                    // Any status other than 0 or 4002 gives up with null, and that includes a
                    // conflict still open after ten passes.
                    if (resolvedStatus != 0 && resolvedStatus != 4002) {
                        if (prevDay != today) {
                            SharedPreferences.Editor mEditor = pref.edit();
                            mEditor.putInt("dataLastSignedIn", -1);
                            mEditor.apply();
                            this.manager.onDataLoaded(null);
                            return null;
                        }
                        this.manager.onDataLoaded(null);
                        return null;
                    }
                    // From here the resolved snapshot is read exactly as in the clean-open branch
                    // above.
                    Snapshot resolvedSnapshot = openSnapshotResult.getSnapshot();
                    try {
                        byte[] ret = resolvedSnapshot.getSnapshotContents().readFully();
                        String metaString = new String(ret);
                        org.json.JSONObject metaData = new org.json.JSONObject(metaString);
                        if (prevDay != today) {
                            SharedPreferences.Editor mEditor = pref.edit();
                            if (!metaData.isNull("Date")) {
                                mEditor.putInt("dataLastSignedIn", metaData.getInt("Date"));
                            } else {
                                mEditor.putInt("dataLastSignedIn", -1);
                            }
                            mEditor.apply();
                        }
                        if (!metaData.isNull("BestSync") && metaData.getInt("BestSync") == 1) {
                            SharedPreferences.Editor mEditor = pref.edit();
                            mEditor.putInt("syncBestScoreFinishehd", 1);
                            mEditor.apply();
                        }
                        this.manager.onDataLoaded(metaData);
                        return null;
                    } catch (Exception e2) {
                        if (prevDay != today) {
                            SharedPreferences.Editor mEditor = pref.edit();
                            mEditor.putInt("dataLastSignedIn", -1);
                            mEditor.apply();
                            this.manager.onDataLoaded(null);
                            return null;
                        }
                        this.manager.onDataLoaded(null);
                        return null;
                    } finally {
                        Games.Snapshots.discardAndClose(this.manager.client, resolvedSnapshot);
                    }
                }
            }
        } catch (SecurityException e3) {
            // After a security failure the sign-in state is reset, and control falls through to
            // the null report below.
            this.manager.resetSignInState(this.activity);
        } catch (IllegalStateException e4) {
            // This path returns without calling onDataLoaded, so the listener gets no result for
            // this load.
            e4.printStackTrace();
            return null;
        }
        // Reached when not connected, when the open status is neither 0 nor 4004, or after a
        // security failure.
        if (prevDay != today) {
            SharedPreferences.Editor mEditor = pref.edit();
            mEditor.putInt("dataLastSignedIn", -1);
            mEditor.apply();
            this.manager.onDataLoaded(null);
            return null;
        }
        this.manager.onDataLoaded(null);
        return null;
    }
}
