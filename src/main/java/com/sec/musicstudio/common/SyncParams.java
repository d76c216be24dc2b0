/*
 * Carries the activity and the song-list JSON object that BestScoreSyncTask reads from its first
 * parameter.
 */
package com.sec.musicstudio.common;

import android.app.Activity;

class SyncParams
{
    Activity activity;
    org.json.JSONObject client;

    SyncParams(Activity activity, org.json.JSONObject client)
    {
        this.activity = activity;
        this.client = client;
    }
}
