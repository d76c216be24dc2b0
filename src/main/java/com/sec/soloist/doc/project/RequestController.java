/*
 * Holds one cancel flag for a task and gives empty default callbacks for file copying; the flag is
 * volatile, so cancel() from one thread is seen by a worker polling isCancelled().
 */
package com.sec.soloist.doc.project;

import android.util.Log;

import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.iface.ISheet;

/**
 * Controller of request (task).
 */
public class RequestController implements FileUtils.CopyController, FileUtils.OnFileAddedCallback {

    private static final String TAG = "sc:j:" + RequestController.class.getSimpleName();
    private volatile boolean mCanceled = false;

    public void cancel() {
        Log.d(TAG, "RequestControl:cancel requested!");
        mCanceled = true;
    }

    @Override
    public boolean isCancelled() {
        return mCanceled;
    }

    public void onFileNotFound(String s) {
        // no-op by default
    }

    /**
     * Clears the flag so the same controller can run another request.
     */
    public void reset() {
        mCanceled = false;
    }

    @Override
    public void onFileAdded(final String type) {
        // no-op by default
    }

    public String onInstrumentNameRequested(ISheet sheet) {
        // no name by default
        return null;
    }
}
