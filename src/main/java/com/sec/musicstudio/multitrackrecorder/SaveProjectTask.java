/*
 * Saves the open project off the UI thread and reports the outcome to the multitrack activity. On
 * the UI thread, onPreExecute shows a progress dialog, makes the thumbnail and captures the
 * project name; doInBackground then writes the .la file, and onPostExecute hides the dialog and
 * shows the result. A project already on the SD card is saved to the workspace first and then
 * copied over. Other projects are saved in place, and a cached project is first pointed at the
 * default project path and may then be moved to the SD card.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.os.AsyncTask;
import android.support.v4.provider.DocumentFile;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.common.StudioBaseActivity;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.image.ProjectSaver;
import com.sec.musicstudio.common.image.UriFileUtil;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.DocumentUtils;
import com.sec.soloist.doc.DocumentUtils.OnProgressListener;
import com.sec.soloist.doc.FileUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class SaveProjectTask extends AsyncTask<Void, Integer, Boolean> {

    /**
     * Weak, so a pending save does not keep a closed activity alive; onPostExecute checks it for
     * null before use.
     */
    private WeakReference activityRef;

    private String projectName;

    SaveProjectTask(MultiTrackActivity activity) {
        activityRef = new WeakReference<MultiTrackActivity>(activity);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        ((MultiTrackActivity) activityRef.get()).showProcessingDialog();
        ProjectSaver.generateThumbnail(((StudioBaseActivity) activityRef.get()));
        // Read once here, so every path built in doInBackground uses the same name.
        projectName = StudioSettings.getInstance().getPrefix();
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        ((MultiTrackActivity) activityRef.get()).showSaveResult(false);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        MultiTrackActivity activity = (MultiTrackActivity) activityRef.get();
        if (activity != null) {
            activity.hideProcessingDialog();
            activity.showSaveResult(result);
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        boolean result = false;
        if (StudioSettings.getInstance().isProjectOnSd()) {
            // Save into the workspace, copy to the SD card under a temporary name, then swap it in.
            result = ProjectSaver.saveProject(((StudioBaseActivity) activityRef.get()),
                Config.getProjectWorkspace(), projectName);
            // Stops here if the workspace save failed or the task was cancelled, leaving the SD
            // card file untouched.
            if (!isCancelled() && result) {
                // The timestamp suffix keeps the temporary copy apart from the existing file; for
                // example, "Song" saved at 14:25:30 on 15 March is copied as "Song0315142530.la".
                String postfixName = new SimpleDateFormat("MMddHHmmss", Locale.ENGLISH)
                    .format(new Date());

                DocumentFile src = DocumentUtils
                    .createDocumentFile(new File(Config.getProjectWorkspace() + "/"
                        + projectName + ".la"));
                DocumentFile dst = DocumentUtils
                    .createDocumentFile(Config.getRelativePath(StudioSettings
                        .getInstance().getProjectPath()) + "/" + projectName
                        + postfixName + ".la");

                // Copy progress is forwarded through publishProgress.
                result = DocumentUtils.copy(((MultiTrackActivity) activityRef.get())
                    .getContentResolver(), src, dst, new OnProgressListener() {

                    @Override
                    public void onProgressListener(int progress) {
                        publishProgress(progress);
                    }

                });
                try {
                    if (result) {

                        synchronized (new Object()) {
                            DocumentFile deleteSrc = DocumentUtils.createDocumentFile(Config
                                .getRelativePath(StudioSettings.getInstance()
                                    .getProjectPath())
                                + "/" + projectName + ".la");

                            // The old SD file is deleted and the copy renamed into its place only
                            // after the copy succeeds, so a failed copy leaves the previous
                            // project in place.
                            DocumentUtils.delete(deleteSrc);
                            DocumentUtils.renameTo(dst, projectName + ".la");
                            // The result now reflects whether the workspace copy was removed.
                            result = DocumentUtils.delete(src);
                        }
                        FileUtils.mediaScanFile(StudioSettings
                            .getInstance().getProjectPath()
                            + "/"
                            + projectName
                            + ".la");

                    } else {
                        // A failed copy leaves only the temporary file, which is removed here.
                        DocumentUtils.delete(dst);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception during the swap marks the save as failed.
                    result = false;
                }

            }
        } else {
            boolean isMoved = false;
            String previousName = null;
            // A cached project is saved to the default project path, and isMoved records that it
            // should then go to the SD card.
            if (StudioSettings.getInstance().isCachedProject()) {
                previousName = StudioSettings.getInstance().getPrefix();
                StudioSettings.getInstance().setProjectPath(Config.getProjectPath());
                if (Config.isSaveToSD()) {
                    isMoved = true;
                }
            }
            result = ProjectSaver.saveProject(
                ((StudioBaseActivity) activityRef.get()),
                StudioSettings.getInstance().getProjectPath(), projectName);
            // The cache file is removed only when the save succeeded.
            if (result && previousName != null) {
                UriFileUtil.deleteCacheFile(((MultiTrackActivity) activityRef.get())
                    .getApplicationContext(), previousName + ".la");
            }
            if (result) {
                // The move happens only after a cached project saves successfully while SD saving
                // is set.
                if (isMoved) {
                    // The relative destination defaults to the configured project folder, or to
                    // the project's own folder when that folder is on the SD card.
                    String savePath = Config.getProjectRelativePath();
                    if (StudioSettings.getInstance().isProjectOnSd()) {
                        savePath = Config.getRelativePath(StudioSettings
                            .getInstance().getProjectPath());
                    }
                    if (Config.isSaveToSD() || StudioSettings.getInstance().isProjectOnSd()) {
                        DocumentFile src = DocumentUtils.createDocumentFile(new File(StudioSettings
                            .getInstance().getProjectPath()
                            + "/"
                            + projectName + ".la"));
                        DocumentFile dst = DocumentUtils.createDocumentFile(savePath
                            + "/" + projectName + ".la");

                        result = DocumentUtils.move(GlobalResources
                            .getContext().getContentResolver(), src, dst);

                        // After a successful move, the stored project path points at the SD
                        // location.
                        if (result) {
                            StudioSettings.getInstance().setProjectPath(
                                Config.getDocumentInfo().storageInfo.getPath()
                                    + "/" + savePath);
                        }

                    }

                }
            }
        }
        return result;
    }

}
