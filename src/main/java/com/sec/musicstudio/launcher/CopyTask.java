/*
 * Duplicates a project file under a name the user enters, reusing RenameDialog's input dialog,
 * including its check that no file with the typed name already sits beside the source. On confirm
 * it builds a destination path under the project directory, either on the SD document tree or
 * under the root path. The copy runs on a background thread through DocumentFile or plain file
 * copying. Back on the UI thread it refreshes both project lists and, only when the copy
 * succeeded, media-scans the new file and shows a confirmation toast.
 */
package com.sec.musicstudio.launcher;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.provider.DocumentFile;
import android.widget.Toast;

import com.sec.musicstudio.R;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.DocumentUtils;
import com.sec.soloist.doc.FileUtils;

import java.io.File;
import java.io.IOException;

class CopyTask extends RenameDialog {

    final MyProjectsActivity activity;

    public CopyTask(MyProjectsActivity activity, Context context, String path, String name) {
        super(activity, context, path, name);
        this.activity = activity;
    }

    @Override
    public int getPositiveButtonTextId() {
        return R.string.copy;
    }

    @Override
    public String getTitle() {
        return context.getResources().getString(R.string.copy_project);
    }

    @Override
    public int getPositiveButtonId() {
        return R.id.project_copy_btn;
    }

    @Override
    public int getNegativeButtonId() {
        return R.id.project_copy_cancel_btn;
    }

    @Override
    public String getDefaultInput() {
        // Suggested name is the source name plus an underscore and the localized copy word, for
        // example "Song_" followed by that word.
        return projectName + "_" + activity.getString(R.string.copy_file);
    }

    @Override
    public boolean onInputConfirmed(final String value) {
        final File projectFile = new File(projectPath);
        // Example: typed value "Song_2" gives the project relative path followed by "/Song_2.la";
        // the same relative path is used for the SD document target.
        final String relativePath = Config.getProjectRelativePath() + "/" + value + ".la";
        // The prefix depends on the storage choice; on SD this full path is used only for the
        // media scan, not for the copy itself.
        final String destPath = Config.isSaveToSD() ? Config.getDocumentInfo().storageInfo.getPath() + relativePath : Config.getRootPath() + relativePath;

        new AsyncTask() {

            @Override
            protected Object doInBackground(Object[] params) {
                try {
                    if (Config.isSaveToSD()) {
                        DocumentFile sourceDoc = DocumentUtils.createDocumentFile(projectFile);
                        // The SD target is created from the relative path alone, so DocumentUtils
                        // resolves it against the document tree rather than an absolute file path.
                        DocumentFile targetDoc = DocumentUtils.createDocumentFile(relativePath);
                        DocumentUtils.copy(activity.getContentResolver(), sourceDoc, targetDoc);
                    } else {
                        FileUtils.copyFile(projectFile, new File(destPath));
                    }
                } catch (IOException e) {
                    // Errors are logged; onPostExecute still refreshes the lists but skips the
                    // scan and the confirmation.
                    e.printStackTrace();
                    // FALSE is the signal onPostExecute checks to suppress the scan and toast.
                    return Boolean.FALSE;
                }

                return Boolean.TRUE;
            }

            @Override
            protected void onPostExecute(Object o) {
                activity.refreshProjectList();
                activity.refreshSearchList();
                // Only the exact TRUE result counts as success.
                if (Boolean.TRUE.equals(o)) {
                    FileUtils.mediaScanFile(destPath);
                    // A space is prepended to the name before it fills the format string.
                    Toast.makeText(activity, String.format(activity.getResources().getString(R.string.project_copied),
                            " " + value), Toast.LENGTH_SHORT).show();
                }
                super.onPostExecute(o);
            }
        }.execute(new Void[0]);


        //Update the GUI
        activity.projectAdapter.notifyDataSetChanged();
        // This runs right after the copy starts, before it completes. The lists are refreshed
        // again in onPostExecute, which also confirms a successful copy.
        return true;
    }


}
