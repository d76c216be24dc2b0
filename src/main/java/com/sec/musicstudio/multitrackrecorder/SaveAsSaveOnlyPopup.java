/*
 * Save-as dialog that stays in the editor after saving: it adds no exit on discard or after the
 * toast, and only supplies the title, the suggested name and the save and cancel button ids.
 */
package com.sec.musicstudio.multitrackrecorder;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.dialog.SaveProjectDialog;

class SaveAsSaveOnlyPopup extends SaveProjectDialog {

    final MultiTrackActivity activity;

    SaveAsSaveOnlyPopup(MultiTrackActivity activity, int cancelPromptId) {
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
        // The suggested name grows by "_" plus the new_file string until the parent's validate
        // accepts it.
        while (!super.validate(acceptable))
            acceptable += defaultName;
        return acceptable;
    }

    @Override
    public int getNegativeButtonId() {
        return R.id.mtr_save_as_new_project_cancel;
    }

    @Override
    public int getPositiveButtonId() {
        return R.id.mtr_save_as_new_project_save;
    }
}
