/*
 * Adapts the common save-project dialog to the multitrack screen. It supplies the dialog title and
 * the button ids, and logs a usage event once the saved toast has been shown.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.app.Activity;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioBaseActivity;
import com.sec.musicstudio.common.analytics.SurveyLogger;

class SaveProjectDialog extends com.sec.musicstudio.common.dialog.SaveProjectDialog {
    final MultiTrackActivity activity;

    SaveProjectDialog(MultiTrackActivity activity, Activity context, int requestType) {
        // The context is cast to StudioBaseActivity, so passing any other kind of Activity throws
        // ClassCastException.
        super((StudioBaseActivity) context, requestType);
        this.activity = activity;
    }

    @Override
    protected void showSavedToast(String title) {
        super.showSavedToast(title);
        // Runs after the base toast, with the multitrack activity as the logging context.
        SurveyLogger.insertUsageLog(this.activity, "SCCP", null, -1L);
    }

    @Override
    public String getTitle() {
        return this.activity.getString(R.string.save_project);
    }

    @Override
    public int getPositiveButtonId() {
        return R.id.mtr_save_project_save;
    }

    @Override
    public int getNeutralButtonId() {
        // The neutral and negative buttons share the same cancel id.
        return R.id.mtr_save_project_cancel;
    }

    @Override
    public int getNegativeButtonId() {
        return R.id.mtr_save_project_cancel;
    }
}
