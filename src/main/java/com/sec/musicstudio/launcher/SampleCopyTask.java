/*
 * Copies the sample APKs bundled in the app's assets into the develop resource directory on a
 * background thread, then runs a callback on the UI thread. The asset list is read once when the
 * task is built, so hasAssets can be checked before execute to skip an empty run.
 */
package com.sec.musicstudio.launcher;

import android.content.res.AssetManager;
import android.os.AsyncTask;

import com.sec.musicstudio.GlobalResources;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

class SampleCopyTask extends AsyncTask<Void, Void, Void> {

    /**
     * Filled by a field initializer, so the asset listing runs on whatever thread constructs the
     * task.
     */
    private final String[] assetNames = listSampleApks();
    private Runnable callback;

    SampleCopyTask(Runnable callback) {
        super();
        this.callback = callback;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        callback.run();
        // Dropped after its single run so the finished task no longer holds the callback.
        callback = null;
    }

    @Override
    protected Void doInBackground(Void... params) {
        copyAssets(assetNames);
        return null;
    }


    boolean hasAssets() {
        return assetNames.length>0;
    }

    private void copyAssets(final String[] assetNames) {
        final AssetManager assetManager = GlobalResources.getContext().getAssets();
        for (String assetName:assetNames) {
            try {
                // A failure on one asset is logged and the loop moves on to the next one.
                InputStream inputStream = assetManager.open(assetName);
                FileUtils.copyFile(inputStream, inputStream.available(), new File(Config.getDevelopResourceDirectory() + assetName), false, true, false);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private boolean isSampleApk(String name) {
        return name.startsWith("com.samsung.soundcamp.exres") && name.endsWith(".apk");
    }

    /**
     * Lists only the asset root and keeps names with the fixed prefix and an .apk suffix; a
     * listing error yields an empty array rather than null.
     */
    private String[] listSampleApks() {
        final AssetManager assetManager = GlobalResources.getContext().getAssets();
        final ArrayList<String> filtered = new ArrayList<>();
        String[] all = null;
        try {
            all = assetManager.list("");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (all!=null) {
            for (String fname:all) {
                if (isSampleApk(fname)) {
                    filtered.add(fname);
                }
            }
        }
        return filtered.toArray(new String[filtered.size()]);
    }
}
