/*
 * Runs off the UI thread to line up each song's stored scores with its Play Games leaderboards,
 * one song and score slot at a time. For each slot it submits a score of 0, and
 * ScoreSubmitCallback reads the leaderboard score from the result, hands it with the stored value
 * to the owner's challengeStore and submits the store's score back. A one-element int array shared
 * with the callbacks carries the outcome back here, where this thread polls it. Progress is kept
 * on the PlayGamesManager owner in retryCount, so a later run starts again at the song where the
 * last one stopped.
 */
package com.sec.musicstudio.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.games.Games;

class BestScoreSyncTask extends AsyncTask
{
    /**
     * The PlayGamesManager whose client, connection check, challengeStore, ID map and progress
     * fields the task reads and writes.
     */
    final PlayGamesManager owner;

    BestScoreSyncTask(PlayGamesManager manager)
    {
        this.owner = manager;
    }

    /**
     * The cast covers the whole array, so execute must be handed an array whose runtime type is
     * SyncParams[]; only element 0 is used.
     */
    @Override
    protected Object doInBackground(Object[] params)
    {
        return syncBestScores((SyncParams[]) params);
    }

    protected Void syncBestScores(SyncParams... params)
    {
        // Set before any work and cleared at the end of the normal path, so the owner can tell a
        // run is under way.
        this.owner.syncing = true;
        // The JSON object with the song list; a null object skips straight to clearing syncing.
        org.json.JSONObject data = params[0].client;
        Activity activity = params[0].activity;
        if (data != null)
        {
            try
            {
                if (!data.isNull("list"))
                {
                    try
                    {
                        org.json.JSONArray songs = data.getJSONArray("list");
                        if (songs != null)
                        {
                            // Resume point from an earlier run; with 20 songs, a stored 7 starts
                            // at song 7, while 20 or more wraps to 0.
                            if (this.owner.retryCount >= songs.length())
                            {
                                this.owner.retryCount = 0;
                            }
                            int i = this.owner.retryCount;
                            for (; i < songs.length(); i++)
                            {
                                // Recorded before each song is touched, so a cancel or exception
                                // leaves the index of the song to redo.
                                this.owner.retryCount = i;
                                org.json.JSONObject song = songs.getJSONObject(i);
                                String name = song.getString("Name");
                                // Songs with no entry in the owner's map are passed over without
                                // any leaderboard call.
                                if (this.owner.achievementIds.containsKey(name))
                                {
                                    String[] leaderboardIds = (String[]) this.owner.achievementIds.get(name);
                                    for (int slot = 0; slot < 3; slot++)
                                    {
                                        int value = song.getInt(this.owner.challengeStore.getScoreKey(slot));
                                        // A stored value of 6 means no leaderboard call is made
                                        // for that slot.
                                        if (value != 6)
                                        {
                                            // When there is no client or no connection the slot is
                                            // skipped, not retried.
                                            if ((this.owner.client != null) && (this.owner.isConnected()))
                                            {
                                                // 0 = pending, 1 = done, 2 = failed (set by the callbacks)
                                                final int[] state = new int[] { 0 };
                                                // Each pass submits once and then waits; the loop
                                                // ends only when a callback has set the flag to 1.
                                                while (true)
                                                {
                                                    Log.i("PGSManager25", "syncBestScoreTask load score: " + song.getString("Name") + " , " + slot);
                                                    // After a failed status, pause 50 × 100 ms, about 5
                                                    // s, before submitting again, checking for
                                                    // cancellation each step.
                                                    if (state[0] == 2)
                                                    {
                                                        for (int wait = 0; wait < 50; wait++)
                                                        {
                                                            try
                                                            {
                                                                if (isCancelled())
                                                                {
                                                                    return null;
                                                                }
                                                                Thread.sleep(100L);
                                                            }
                                                            catch (InterruptedException e)
                                                            {
                                                            }
                                                        }
                                                    }
                                                    String leaderboardId = leaderboardIds[slot];
                                                    // Submitting 0 is how the current leaderboard score
                                                    // is fetched: the callback reads it from the result
                                                    // and sets the shared flag.
                                                    Games.Leaderboards.submitScoreImmediate(this.owner.client, leaderboardId, 0L)
                                                            .setResultCallback(new ScoreSubmitCallback(this, song, slot, leaderboardIds, state));
                                                    int wait = 0;
                                                    // wait counts 1 to 49, so at most 49 sleeps of 100
                                                    // ms, about 4.9 s, ending early once a callback
                                                    // moves the flag off 0.
                                                    while ((state[0] == 0) && (++wait < 50))
                                                    {
                                                        try
                                                        {
                                                            if (isCancelled())
                                                            {
                                                                return null;
                                                            }
                                                            Thread.sleep(100L);
                                                        }
                                                        catch (InterruptedException e)
                                                        {
                                                        }
                                                    }
                                                    if (state[0] == 1)
                                                    {
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached once the loop has run past the last song; a JSON error jumps
                            // to the catch instead, so the finished flag is written only after a
                            // full pass.
                            if (i == songs.length())
                            {
                                Log.i("PGSManager25", "syncBestScoreTask finish");
                                // apply updates the preferences in memory at once and writes them
                                // to disk in the background.
                                SharedPreferences.Editor editor = activity.getSharedPreferences("musicstudio_ver", Context.MODE_PRIVATE).edit();
                                editor.putInt("syncBestScoreFinishehd", 1);
                                editor.apply();
                            }
                        }
                    }
                    catch (org.json.JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            catch (SecurityException e)
            {
                this.owner.resetSignInState(activity);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // Cancellation returns above without reaching this line.
        this.owner.syncing = false;
        return null;
    }
}
