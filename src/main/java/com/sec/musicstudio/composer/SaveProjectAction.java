/*
 * Save-project dialog bound to DrawingComposeActivity: its title comes from the save_project
 * string, each accepted input writes a usage log entry and is then handled by the base dialog, and
 * once the saved toast is shown the activity opens its project list.
 */
package com.sec.musicstudio.composer;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.SurveyLogger;
import com.sec.musicstudio.common.dialog.SaveProjectDialog;

class SaveProjectAction extends SaveProjectDialog {
    final DrawingComposeActivity activity;

    SaveProjectAction(DrawingComposeActivity act, int theme) {
        super(act, theme);
        this.activity = act;
    }

    @Override
    protected void showSavedToast(String name) {
        // The base toast is shown first, then the project list opens.
        super.showSavedToast(name);
        activity.openMyProjects();
    }

    @Override
    public String getTitle() {
        return activity.getResources().getString(R.string.save_project);
    }

    @Override
    public boolean applyInput(String input) {
        // Logs every accepted name, before the base class saves the project under it.
        SurveyLogger.insertUsageLog(activity, "SCFN", "Save", -1L);
        return super.applyInput(input);
    }
}
