/*
 * Save-as dialog that leaves the editor for the projects screen whether the user saves or
 * discards: both the negative (discard) click and the toast after a successful save call
 * exitToProjects.
 */
package com.sec.musicstudio.multitrackrecorder;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.dialog.SaveProjectDialog;

class SaveAsProjectPopup extends SaveProjectDialog {

    final MultiTrackActivity activity;

    SaveAsProjectPopup(MultiTrackActivity activity, int cancelPromptId) {
        super(activity, cancelPromptId);
        this.activity = activity;
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.save_as);
    }

    @Override
    public String getInitialText() {
        final String nameSeparator = "_";
        String base = activity.getString(R.string.new_file);

        String defaultName = nameSeparator + base;
        String acceptable = super.getInitialText();
        // Keeps appending "_" plus the new_file string until the parent's validate accepts the
        // suggested name.
        while (!super.validate(acceptable))
            acceptable += defaultName;
        return acceptable;
    }

    @Override
    public int getNeutralTextId() {
        return R.string.cancel;
    }

    @Override
    public int getCancelLabelId() {
        return R.string.discard;
    }

    @Override
    public void onNegativeClicked() {
        // The exit is requested before the parent handles the negative click.
        activity.exitToProjects();
        super.onNegativeClicked();
    }

    @Override
    protected void showSavedToast(String message) {
        super.showSavedToast(message);
        activity.exitToProjects();
    }
}
