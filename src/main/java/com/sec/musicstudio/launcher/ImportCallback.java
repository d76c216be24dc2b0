/*
 * Names a new project through the shared save dialog, then opens it in the multitrack editor.
 * buildProjectPath chooses the SD or internal project directory, stores it in projectPath and
 * returns the full ".la" file path. showSavedToast acts as the after-save hook: instead of a toast
 * it starts MultiTrackActivity with that directory, the name and a new-project flag, then finishes
 * the launcher. It reads projectPath as left by the last buildProjectPath call, so it is null if
 * none has run.
 */
package com.sec.musicstudio.launcher;

import android.content.Intent;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.dialog.SaveProjectDialog;
import com.sec.musicstudio.multitrackrecorder.MultiTrackActivity;
import com.sec.soloist.doc.Config;

/**
 * Dialog that names a new project and then opens it in the multitrack editor.
 */
class ImportCallback extends SaveProjectDialog {

    final MyProjectsActivity activity;
    String projectPath;

    ImportCallback(MyProjectsActivity activity, int mode) {
        super(activity, mode);
        this.activity = activity;
    }

    @Override
    public int getPositiveTextId() {
        return R.string.create;
    }


    @Override
    public String getTitle() {
        return activity.getString(R.string.crate_project);
    }


    @Override
    protected void showSpaceError(int errorCode) {
        super.showSpaceError(errorCode);
    }

    @Override
    protected void showSavedToast(String msg) {
        Intent intent = new Intent(activity, MultiTrackActivity.class);
        intent.putExtra("Project_Path", projectPath);
        // The message handed to the hook is passed on as the project name.
        intent.putExtra("Project_Name", msg);
        intent.putExtra("isNew", true);
        activity.startMusicianActivity(intent);
        activity.finish();
    }

    @Override
    protected String buildProjectPath(String value) {
        if (Config.isSaveToSD()) {
            // On SD the directory is the storage root joined to the relative project path with a
            // slash.
            projectPath = Config.getDocumentInfo().storageInfo.getPath() + "/" + Config.getProjectRelativePath();
        } else {
            projectPath = Config.getProjectPath();
        }
        // Example: value "Demo" yields the directory plus "/Demo.la".
        return projectPath + "/" + value + ".la";
    }

	@Override
    public void onDismissed() {
        // Dismissal clears the activity's editing state.
        activity.setEditing(false);
    }
}
