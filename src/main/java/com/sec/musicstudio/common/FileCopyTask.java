/*
 * Copies one file into the project workspace on a background thread and reports the new path to
 * registered listeners. execute takes the source path as its first argument. doInBackground builds
 * a fresh workspace file name from the "_external" tag and the source's extension, copies the
 * bytes and returns that path, or null on failure. onPostExecute hands the result to each listener
 * still reachable, together with the source path and the constructor's destination, which is only
 * passed through. If the task is cancelled, a returned copy is deleted.
 */
package com.sec.musicstudio.common;

import android.os.AsyncTask;

import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.ListIterator;

public class FileCopyTask extends AsyncTask<String, Void, String> implements FileUtils.CopyController {

    private final String destination;
    private String sourcePath;
    /**
     * Listeners are held as WeakReferences, so registering does not keep a listener alive;
     * collected ones are skipped but never removed.
     */
    private ArrayList listeners = new ArrayList();

    public FileCopyTask(String destination) {
        this.destination = destination;
    }

    protected String copyInBackground(String... paths) {

        return copyToWorkspace(paths);
    }

    protected void onCopyComplete(String workPath) {

        notifyListeners(workPath);
    }

    private String copyToWorkspace(String[] strings) {

        sourcePath = strings[0];
        String newPath;
        String extension;

        // The extension includes the dot, so "take.wav" gives ".wav"; with no dot, the workspace
        // name has no extension.
        int extensionIndex = sourcePath.lastIndexOf('.');
        if (extensionIndex != -1) {
            extension = sourcePath.substring(extensionIndex);
            newPath = FileUtils.getNewWorkspaceFilePath("_external", extension);
        } else {
            newPath = FileUtils.getNewWorkspaceFilePath("_external");
        }

        // mkdir creates only the last directory, and ownerOnly false grants read, write and
        // execute to every user.
        File projDir = new File(Config.getProjectWorkspace());
        if (!projDir.exists()) {
            projDir.mkdir();
            projDir.setReadable(true, false);
            projDir.setExecutable(true, false);
            projDir.setWritable(true, false);
        }

        File sourceFile = new File(strings[0]);
        File destinationFile = new File(newPath);
        try (FileInputStream input = new FileInputStream(sourceFile);
             FileOutputStream output = new FileOutputStream(destinationFile);) {

            // The output stream above has already created or truncated the file, so its length is
            // normally zero here; a non-empty file returns null without copying.
            if(destinationFile.length() <= 0) {
                destinationFile.createNewFile();
                destinationFile.setReadable(true, false);
                destinationFile.setWritable(true, false);
                destinationFile.setExecutable(true, false);
                FileUtils.copyFile(input, output);

            } else {
                return null;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            // Listeners are still notified, with a null work path.
            return null;
        }

        return newPath;
    }

    private void notifyListeners(String workPath) {

        ListIterator listenerIterator = listeners.listIterator();

        while (listenerIterator.hasNext()) {

            WeakReference current = (WeakReference) listenerIterator.next();
            FileCopyListener ref = (FileCopyListener) current.get();
            // This runs on the main thread, reached through onPostExecute.
            if (ref != null)
                ref.onFileCopied(sourcePath, destination, workPath);
        }
    }

    @Override
    protected void onCancelled(String workPath) {

        // Receives doInBackground's result, which may already name a finished copy.
        onCopyCancelled(workPath);
    }

    protected void onCopyCancelled(String workPath) {
        if (workPath != null)
            FileUtils.deleteFile(workPath);
    }

    @Override
    protected void onPostExecute(String string) {

        onCopyComplete(string);
    }

    @Override
    protected String doInBackground(String... strings) {

        return copyInBackground(strings);
    }

    public void addListener(FileCopyListener listener) {

        listeners.add(new WeakReference(listener));
    }
}
