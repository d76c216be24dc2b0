/*
 * Writes the given JSON as UTF-8 into the cloud saved-game snapshot on a background thread,
 * keeping the blocking open and conflict resolution off the UI thread. onGameEnded starts it with
 * the game data plus the stored day and sync flag. Conflicts are handled as in LoadDataTask: the
 * newer copy wins for up to ten resolve passes, and then the new data is written over it.
 */
package com.sec.musicstudio.common;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.Snapshots;

import java.io.UnsupportedEncodingException;

class SaveDataTask extends AsyncTask<Void, Void, Void> {
    final PlayGamesManager manager;
    final Activity activity;
    final org.json.JSONObject savedData;

    SaveDataTask(PlayGamesManager manager, Activity activity, org.json.JSONObject savedData) {
        this.manager = manager;
        this.activity = activity;
        this.savedData = savedData;
    }

    @Override
    public Void doInBackground(Void... params) {
        try {
            if (this.manager.client != null && this.manager.isConnected()) {
                Log.d("PGSManager25", "try to save data");
                PendingResult<Snapshots.OpenSnapshotResult> pendingResult = Games.Snapshots.open(this.manager.client, "SoundcampLooper", true);
                Snapshots.OpenSnapshotResult openSnapshotResult = pendingResult.await();
                int status = openSnapshotResult.getStatus().getStatusCode();
                // Unlike the read path in LoadDataTask, a first open that returns 4002 also leads
                // straight to writing.
                if (this.manager.isConnected() && (status == 0 || status == 4002)) {
                    Snapshot snapshot = openSnapshotResult.getSnapshot();
                    try {
                        // The pending commit result is not awaited, so the log line below does not
                        // confirm the save.
                        this.manager.commitSnapshot(this.activity, snapshot, this.savedData.toString().getBytes("utf-8"));
                        Log.d("PGSManager25", "data saved: " + this.savedData.toString());
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else if (this.manager.isConnected() && status == 4004) {
                    int retry = 0;
                    do {
                        Log.d("PGSManager25", "snapshot save conflict: " + retry);
                        // Resolve with whichever snapshot was modified last
                        Snapshot localSnapshot = openSnapshotResult.getSnapshot();
                        Snapshot chosenSnapshot = openSnapshotResult.getConflictingSnapshot();
                        if (localSnapshot.getMetadata().getLastModifiedTimestamp() >= chosenSnapshot.getMetadata().getLastModifiedTimestamp()) {
                            chosenSnapshot = localSnapshot;
                        }
                        if (this.manager.client != null && this.manager.isConnected()) {
                            openSnapshotResult = Games.Snapshots.resolveConflict(this.manager.client, openSnapshotResult.getConflictId(), chosenSnapshot).await();
                        }
                        if (openSnapshotResult.getStatus().getStatusCode() != 4004) {
                            break;
                        }
                        retry++;
                    } while (retry < 10);
                    int resolvedStatus = openSnapshotResult.getStatus().getStatusCode();
                    // A conflict still open after ten passes, or any other status, leaves the save
                    // undone and logs nothing.
                    if (resolvedStatus == 0 || resolvedStatus == 4002) {
                        Snapshot resolvedSnapshot = openSnapshotResult.getSnapshot();
                        try {
                            this.manager.commitSnapshot(this.activity, resolvedSnapshot, this.savedData.toString().getBytes("utf-8"));
                            Log.d("PGSManager25", "data saved: " + this.savedData.toString());
                        } catch (UnsupportedEncodingException e2) {
                            e2.printStackTrace();
                        }
                    }
                } else if (this.manager.isConnected()) {
                    // Other statuses are only logged; nothing retries the save.
                    Log.d("PGSManager25", "save fail: " + status);
                }
            }
        } catch (IllegalStateException e3) {
            // The save is dropped after the trace is printed.
            e3.printStackTrace();
        }
        return null;
    }
}
