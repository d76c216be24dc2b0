/*
 * Save-project dialog spec: it proposes a default or prefixed project name, rejects a name whose
 * .la file already exists, and saves the project on a background thread once a name is accepted.
 * applyInput first checks free space. An AsyncTask then shows a progress dialog and writes the
 * project to a location chosen from the current storage settings; when SD storage is involved, it
 * moves the result through the document API into the project folder. Success and failure are
 * reported with toasts.
 */
package com.sec.musicstudio.common.dialog;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.provider.DocumentFile;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.AutoSaveManager;
import com.sec.musicstudio.common.StudioBaseActivity;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.image.ProjectSaver;
import com.sec.musicstudio.common.image.UriFileUtil;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.DocumentUtils;
import com.sec.soloist.doc.FileUtils;

import java.io.File;

/**
 * Save dialog: OK is refused while a project file with the typed name exists. An accepted name is
 * saved through applyInput.
 */
public class SaveProjectDialog extends SimpleInputDialog {
    public final StudioBaseActivity activity;
    /**
     * Passed to ProjectSaver when building the default project name.
     */
    protected final int type;

    public SaveProjectDialog(StudioBaseActivity activity, int type) {
        super(activity);
        this.activity = activity;
        this.type = type;
    }


    @Override
    public String getInitialText() {
        // When the default prefix is set, ProjectSaver builds the name from the activity and type;
        // otherwise the stored prefix is offered.
        return StudioSettings.getInstance().isDefaultPrefix() ?
                ProjectSaver.getDefaultProjectName(activity, type)
                : StudioSettings.getInstance().getPrefix();
    }

    @Override
    public String getErrorMessage() {
        return activity.getResources().getString(R.string.project_name_aleady_exist);
    }

    protected String buildProjectPath(String projectName) {
        // Picks the folder checked for name clashes: the SD storage root plus the relative project
        // path when saving to SD, else the stored project path for an SD project, else Config's
        // project path. For the name 'Song' the result is '<folder>/Song.la'.
        String path = Config.isSaveToSD() ?
                Config.getDocumentInfo().storageInfo.getPath() + "/" + Config.getProjectRelativePath()
                : (StudioSettings.getInstance().isProjectOnSd() ? StudioSettings.getInstance().getProjectPath() : Config
                        .getProjectPath());

        return path + "/" + projectName + ".la";
    }

    // Saves the project under the accepted name in the background.
    @Override
    public boolean applyInput(final String projectName) {
        // Returns true once the save has started, not when it finishes; the outcome reaches the
        // user only through onPostExecute's toasts. A null name returns false, and so does too
        // little space, after a space toast.
        if (projectName != null) {
            final InputMethodManager inputMethodManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (hasEnoughSpace()) {
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(getEditText().getWindowToken(), 0);
                }
                new AsyncTask<Void, Void, Boolean>() {

                    @Override
                    protected void onPreExecute() {
                        // Runs on the UI thread before the background save, so the thumbnail is
                        // generated before the project is written.
                        super.onPreExecute();
                        activity.showProcessingDialog();
                        ProjectSaver.generateThumbnail(activity);
                    }

                    @Override
                    protected Boolean doInBackground(Void... params) {
                        // Chooses where to write and whether a move follows. A default-prefix save
                        // to SD writes into the workspace and moves. A cached project is written
                        // to Config's project path, remembers its cache file for deletion, and
                        // moves when saving to SD. An SD project writes into the workspace and
                        // moves. A writable project keeps its own path, and anything else uses
                        // Config's project path.
                        String originalPath = null;
                        String path = Config.getProjectPath();
                        boolean needToUpdate = false;
                        if (StudioSettings.getInstance().isDefaultPrefix()) {
                            if (Config.isSaveToSD()) {
                                path = Config.getProjectWorkspace();
                                needToUpdate = true;
                            } else {
                                needToUpdate = false;

                            }

                        } else if (StudioSettings.getInstance().isCachedProject()) {
                            originalPath = StudioSettings.getInstance().getPrefix();
                            StudioSettings.getInstance().setProjectPath(Config.getProjectPath());
                            path = StudioSettings.getInstance().getProjectPath();
                            if (Config.isSaveToSD()) {
                                needToUpdate = true;
                            } else {
                                needToUpdate = false;
                            }

                        } else if (StudioSettings.getInstance().isProjectOnSd()) {
                            path = Config.getProjectWorkspace();
                            needToUpdate = true;
                        } else if (StudioSettings.getInstance().isProjectWritable()) {
                            path = StudioSettings.getInstance().getProjectPath();
                            needToUpdate = false;
                        } else {
                            needToUpdate = false;
                        }
                        boolean saved = ProjectSaver.saveProject(activity, path, projectName);

                        // The cached copy is deleted only when the save succeeded.
                        if (saved && originalPath != null)
                            UriFileUtil.deleteCacheFile(context.getApplicationContext(),
                                    originalPath + ".la");
                        if (saved && needToUpdate) {
                            // The move target is the relative project path, or for an SD project
                            // the relative form of its stored path. The move's result becomes the
                            // overall result, and only a successful move records the SD location
                            // as the new project path.
                            String relativePath = Config.getProjectRelativePath();
                            if (StudioSettings.getInstance().isProjectOnSd()) {
                                relativePath = Config.getRelativePath(StudioSettings.getInstance()
                                        .getProjectPath());
                            }
                            if (Config.isSaveToSD() || StudioSettings.getInstance().isProjectOnSd()) {
                                DocumentFile src = DocumentUtils
                                        .createDocumentFile(new File(path + "/" + projectName + ".la"));
                                DocumentFile dest = DocumentUtils.createDocumentFile(relativePath + "/"
                                        + projectName + ".la");
                                saved = DocumentUtils.move(
                                        GlobalResources.getContext().getContentResolver(), src, dest);
                                if (saved) {
                                    StudioSettings.getInstance().setProjectPath(
                                            Config.getDocumentInfo().storageInfo.getPath() + "/" + relativePath);
                                }

                            }
                        }
                        return saved;
                    }

                    @Override
                    protected void onPostExecute(Boolean result) {
                        super.onPostExecute(result);
                        // Any failure, including a failed move, shows the generic failure toast
                        // and then the not-enough-space toast.
                        if (!result) {
                            Toast.makeText(activity, "Failed to save.", Toast.LENGTH_SHORT).show();
                            showSpaceError(0);
                            activity.hideProcessingDialog();
                        } else {
                            activity.invalidateOptionsMenu();
                            showSavedToast(projectName);

                            activity.hideProcessingDialog();
                        }
                    }
                }.execute();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onNegativeClicked() {
        super.onNegativeClicked();
        // Cancelling the save also deletes the autosave temporary files.
        AutoSaveManager.getInstance().deleteTempFiles();
    }


    @Override
    public boolean validate(String input) {
        // A name passes only if no file exists at the path built for it, so typing an existing
        // project name disables OK.
        return !FileUtils.fileExist(buildProjectPath(input));
    }

    protected boolean hasEnoughSpace() {

        // The check uses the document's estimated size; when storage is judged unavailable, the
        // space toast is shown and saving does not start.
        if (StudioSettings.getInstance().isStorageUnavailableForType(activity.getSolDoc().getEstimatedSize(), 1)) {
            showSpaceError(0);
            return false;
        }
        return true;
    }

    protected void showSpaceError(int type) {
        // Only type 0 shows a message; other values do nothing.
        switch (type) {
            case 0:
                Toast.makeText(activity, R.string.not_enough_space, Toast.LENGTH_SHORT)
                        .show();
                break;

            default:
                break;
        }
    }

    protected void showSavedToast(String projectName) {
        // The project name is not part of the message.
        Toast.makeText(activity, activity.getString(R.string.saved), Toast.LENGTH_SHORT).show();
    }

}
