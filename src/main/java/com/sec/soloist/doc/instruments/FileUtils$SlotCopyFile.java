/*
 * Adds an optional IAudioSlot.OnResult listener to CopyFileTask. Progress percentages are
 * forwarded to onProgress, and the final result picks onSuccess or onError. Both callbacks run
 * from AsyncTask's UI-thread hooks; with a null listener it acts as a plain CopyFileTask.
 */
package com.sec.soloist.doc.instruments;

import com.sec.soloist.doc.iface.IAudioSlot;

import java.io.File;

public class FileUtils$SlotCopyFile extends CopyFileTask {

    private final IAudioSlot.OnResult mListener;

    public FileUtils$SlotCopyFile(String src, String dest) {
        this(src, dest, null);
    }

    public FileUtils$SlotCopyFile(String src, String dest, IAudioSlot.OnResult listener) {
        super(src, dest);
        mListener = listener;
    }

    public FileUtils$SlotCopyFile(File from, File to) {
        this(from, to, null);
    }

    public FileUtils$SlotCopyFile(File from, File to, IAudioSlot.OnResult listener) {
        super(from, to);
        mListener = listener;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {

        if (mListener != null) {

            mListener.onProgress(values[0]);
        }
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (mListener != null) {
            // result is the Boolean from doInBackground, true only when copy threw no IOException.
            if (result) {
                mListener.onSuccess();
            } else {
                mListener.onError();
            }
        }

        super.onPostExecute(result);
    }
}
