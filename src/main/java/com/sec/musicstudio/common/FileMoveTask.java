/*
 * Moves a file on a background thread by copying it through FileChannel transfers and then
 * deleting the source. The paths and the Runnable come from the constructor, and execute's
 * arguments are ignored. After the move, onPostExecute runs the callback on the main thread
 * whatever the outcome; the Boolean result is not passed to it.
 */
package com.sec.musicstudio.common;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileMoveTask extends AsyncTask<String, Void, Boolean> {

    private String sourcePath;
    private String destinationPath;
    private Runnable callback;

    public FileMoveTask(String source, String destination, Runnable callback) {

        this.sourcePath = source;
        this.destinationPath = destination;
        this.callback = callback;
    }

    /**
     * Reports whether the move succeeded. IOExceptions are only logged.
     */
    protected Boolean moveInBackground(String... strings) {

        try {
            // moveFile handles FileNotFoundException and SecurityException itself, so only other
            // IOExceptions, such as from closing the streams, arrive here.
            return moveFile();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return false;
    }

    protected void onMoveDone(Boolean result) {

        super.onPostExecute(result);
        this.callback.run();
        // Cleared after running, so the task no longer holds the Runnable.
        callback = null;
    }

    @Override
    protected void onPostExecute(Boolean string) {

        onMoveDone(string);
    }

    @Override
    protected Boolean doInBackground(String... strings) {

        return moveInBackground(strings);
    }

    private boolean moveFile() throws IOException {

        boolean result = false;

        // Opening the output stream creates the destination, or truncates an existing one, before
        // any bytes move.
        try (FileInputStream inputStream = new FileInputStream(sourcePath);
             FileOutputStream outputStream = new FileOutputStream(destinationPath);) {

            FileChannel input = inputStream.getChannel();
            FileChannel output = outputStream.getChannel();

            try {
                // transferTo is repeated until the whole file has been copied.
                long size = input.size();
                long position = 0;
                while (position < size) {
                    long count = input.transferTo(position, size - position, output);
                    // transferTo may move fewer bytes than asked. A zero or negative count ends
                    // the loop so it cannot spin, which leaves position short of size and the move
                    // failed. An empty source has size 0, skips the loop and counts as copied.
                    if (count <= 0) {
                        break;
                    }
                    position += count;
                }
                if (position == size) {
                    result = true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The source is deleted only after the whole file has been copied. The result then
            // reflects whether the delete succeeded.
            if (result) {
                result = new File(sourcePath).delete();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        return result;
    }
}
