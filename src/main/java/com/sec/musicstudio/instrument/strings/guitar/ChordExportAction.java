/*
 * Provides the export dialog for the chord editor, built on the project save dialog. It offers a
 * default chord name, builds a path in the chord export folder with a ".chs" extension, and starts
 * a ChordExportTask when the user confirms. Several overrides only pass the call to the base
 * class.
 */
package com.sec.musicstudio.instrument.strings.guitar;

import android.app.Activity;
import android.content.res.Resources;
import android.view.inputmethod.InputMethodManager;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioBaseActivity;
import com.sec.musicstudio.common.dialog.SaveProjectDialog;
import com.sec.musicstudio.common.image.ProjectSaver;
import com.sec.soloist.doc.Config;

class ChordExportAction extends SaveProjectDialog {

    final ChordEditActivity activity;

    public ChordExportAction(ChordEditActivity activity, StudioBaseActivity context, int theme) {
        super(context, theme);
        this.activity = activity;
    }

    @Override
    public String getInitialText() {
        Resources res = activity.getResources();
        String defaultName = res.getString(R.string.chord);

        return ProjectSaver.getNextProjectName(defaultName, 8);
    }

    @Override
    public String getErrorMessage() {
        return super.getErrorMessage();
    }

    @Override
    protected String buildProjectPath(String name) {
        // This always builds the full export path, even when applyInput hands the task a relative
        // path for SD storage.
        String projectPath = Config.getProjectExportPathChord() + "/" + name + ".chs";

        return projectPath;
    }

    @Override
    public boolean applyInput(String name) {
        // Stays false when the name is null or when hasEnoughSpace() fails, and in both cases no
        // export starts.
        boolean result = false;

        if (name != null) {
            String path = Config.getProjectExportPathChord();
            String filePath;
            // When saving to SD, the path given to the task is passed through
            // Config.getRelativePath; otherwise it is the full export folder path.
            if (Config.isSaveToSD()) {
                filePath = Config.getRelativePath(path) + "/" + name + ".chs";
            } else {
                filePath = path + "/" + name + ".chs";
            }

            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);

            // The keyboard is hidden and the task started only when there is enough space, so a
            // failed check leaves the dialog input in place.
            if (hasEnoughSpace()) {
                imm.hideSoftInputFromWindow(getEditText().getWindowToken(), 0);
                // The task gets this dialog, the path built above and the bare name, which has no
                // extension.
                ChordExportTask task = new ChordExportTask(this, filePath, name);
                task.execute();
                result = true;
            }
        }

        return result;
    }

    /**
     * This override has an empty body, so the base class's negative-click code does not run.
     */
    @Override
    public void onNegativeClicked() {
    }

    @Override
    public boolean validate(String fileName) {
        return super.validate(fileName);
    }

    @Override
    protected boolean hasEnoughSpace() {
        return super.hasEnoughSpace();
    }

    @Override
    protected void showSpaceError(int totalSize) {
        super.showSpaceError(totalSize);
    }

    @Override
    protected void showSavedToast(String path) {
        super.showSavedToast(path);
    }

    @Override
    public int getPositiveTextId() {
        return R.string.export;
    }

    @Override
    public String getTitle() {
        return context.getResources().getString(R.string.export);
    }
}
