/*
 * Acts as a save prompt whose cancel button discards. A successful save, or a dismissal without
 * any save attempt, clears the project and deletes the auto-save temp files.
 */
package com.sec.musicstudio.common;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.dialog.SaveProjectDialog;

public class UnsavedChangesPrompt extends SaveProjectDialog {
    final ProjectActivity activity;
    private boolean saveStarted = false;

    public UnsavedChangesPrompt(ProjectActivity activity,
            int autoSavable) {
        super(activity, autoSavable);
        this.activity = activity;
    }

    @Override
    public int getCancelLabelId() {
        return R.string.discard;
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.save_project);
    }

    @Override
    protected void showSpaceError(int su) {
        super.showSpaceError(su);

        // On a space error, the prompt is replaced by a fresh one with autoSavable 2.
        activity.dismissCustomDialog();
        activity.showCustomDialog(
                new UnsavedChangesPrompt(activity, 2),
                true);
    }

    @Override
    protected void showSavedToast(String file) {
        super.showSavedToast(file);
        activity.clearProjectInfo(null);

        AutoSaveManager.getInstance().deleteTempFiles();
    }

    @Override
    public boolean applyInput(String text) {
        // This is set before the save begins, so onDismissed leaves clearing the project to
        // showSavedToast.
        saveStarted = true;
        return super.applyInput(text);
    }

    @Override
    public void onDismissed() {
        super.onDismissed();
        if (! saveStarted) {
            activity.clearProjectInfo(null);

            AutoSaveManager.getInstance().deleteTempFiles();
        }
    }
}
