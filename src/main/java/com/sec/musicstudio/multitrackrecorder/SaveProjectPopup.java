/*
 * Save-project dialog for the multitrack screen in which the discard button and the toast after a
 * save both send the user back to the projects screen; SaveAsNewProjectPopup extends it to add the
 * option of saving under a new name.
 */
package com.sec.musicstudio.multitrackrecorder;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.dialog.SaveProjectDialog;

class SaveProjectPopup extends SaveProjectDialog {

    final MultiTrackActivity activity;

    SaveProjectPopup(MultiTrackActivity activity, int cancelPromptId) {
        super(activity, cancelPromptId);
        this.activity = activity;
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
    public String getTitle() {
        return activity.getString(R.string.save_project);
    }

    @Override
    public void onNegativeClicked() {
        activity.exitToProjects();
        super.onNegativeClicked();
    }

    @Override
    protected void showSavedToast(String message) {
        // The toast is shown first, and then the activity exits to the projects screen.
        super.showSavedToast(message);
        activity.exitToProjects();
    }

}
