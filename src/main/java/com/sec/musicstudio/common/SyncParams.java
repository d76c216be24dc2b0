package com.sec.musicstudio.common;

import android.app.Activity;

/**
 * Only the first instance passed to the task is used.
 */
class SyncParams
{
    Activity activity;
    org.data.JsonObject client;

    SyncParams(Activity activity, org.data.JsonObject client)
    {
        this.activity = activity;
        this.client = client;
    }
}
