package com.sec.musicstudio.common.image;

import android.content.Context;
import android.util.Log;

import java.io.File;

/**
 * A project opened from the app's cache directory is not one of My Projects: its file is kept only
 * while the project is open.
 */
public class CachedProjectHandler {
    private static final String TAG = "CachedProjectHandler";

    /**
     * Deletes the closed project's file from the cache directory.
     */
    public static void onProjectClosed(Context context, String fileName) {
        File file = new File(context.getCacheDir(), fileName);
        if (file.exists() && !file.delete()) {
            Log.w(TAG, "Could not delete cached project " + file.getPath());
        }
    }
}
