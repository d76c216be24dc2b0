/*
 * Copies one file to another on an AsyncTask background thread in 100 KB blocks and publishes an
 * integer percentage as it goes. The constructor rejects a missing source at once. doInBackground
 * runs copy and turns any IOException into a false result, which subclasses can react to in
 * onPostExecute.
 */
package com.sec.soloist.doc.instruments;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class CopyFileTask extends AsyncTask<Void, Integer, Boolean> {

    private static final String TAG = "sc:j:" + CopyFileTask.class.getSimpleName();

    private final File mSource;
    private final File mDestination;

    public CopyFileTask(String src, String dest) {
        this(new File(src), new File(dest));
    }

    public CopyFileTask(File from, File to) {

        // Checked at construction, so a missing source fails on the caller's thread instead of as
        // a false result later.
        if (!from.exists()) {

            throw new IllegalArgumentException(String.format("Source file (%s) does not exist!", from));
        }

        mSource = from;
        mDestination = to;
    }

    @Override
    protected Boolean doInBackground(Void... params) {

        boolean success = true;

        try {

            copy();
        } catch (IOException e) {

            Log.e(TAG, "Failure during saving file", e);
            success = false;
        }

        return success;
    }

    /**
     *
     * @throws java.io.IOException
     */
    private void copy() throws IOException {

        FileChannel srcChannel = null;
        FileChannel dstChannel = null;

        // Creates the destination if needed; the FileOutputStream below truncates an existing
        // file, so the copy replaces its contents.
        if (!mDestination.exists()) {

            mDestination.createNewFile();
        }

        try {

            // read from source file, write to destination file
            srcChannel = new FileInputStream(mSource).getChannel();
            dstChannel = new FileOutputStream(mDestination).getChannel();

            final int MAX_CHUNK = 100 * 1024; // bytes
            // total counts whole 100 KB blocks, rounded down. Example: a 250 KB source gives total
            // 2, and its three reads report 0, 50 and 100.
            final long total = (srcChannel.size() / MAX_CHUNK);

            long fileChunk = 0;
            int progress, oldProgress = 0;
            ByteBuffer buffer = ByteBuffer.allocate(MAX_CHUNK);

            Log.d(TAG, String.format("Starting copying file %s to %s", mSource, mDestination));
            // read returns -1 only at end of file; flip exposes just the bytes read for writing,
            // and clear readies the buffer for the next read.
            while (srcChannel.read(buffer) != -1) {
                buffer.flip();
                dstChannel.write(buffer);
                buffer.clear();

                // Progress update
                progress = Math.round(fileChunk * 1.0F/total * 100);
                // Only a changed percentage is published, so repeated values do not flood the UI
                // thread.
                if (progress != oldProgress) {
                    Log.d(TAG, String.format("Copy progress: %d", progress));
                    publishProgress(progress);
                    oldProgress = progress;
                }
                fileChunk++;
            }
            Log.d(TAG, String.format("Finished copying file %s to %s", mSource, mDestination));
        } finally {

            // Both channels close even when reading or writing throws; the exception still reaches
            // doInBackground.
            if (srcChannel != null) {

                srcChannel.close();
            }

            if (dstChannel != null) {

                dstChannel.close();
            }
        }
    }
}
