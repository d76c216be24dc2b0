/*
 * Builds the save dialog for an existing project, which by default overwrites the project under
 * its current name and has a check box to save under a new name instead. The check box being
 * ticked, or the project not being writable, decides the title, the name that is returned and
 * whether that name is validated. getTitle, getText and validate therefore read the check box from
 * the view that createView builds, and they must only be called after it. onDialogCreated wires
 * the check box to swap the dialog between the overwrite message and the name editor, using short
 * posted delays between steps.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.analytics.AbstractCheckedChangeListener;
import com.sec.musicstudio.common.analytics.EventData;

class SaveAsNewProjectPopup extends SaveProjectPopup {

    /**
     * Same activity the parent holds, kept with its MultiTrackActivity type for getString, the
     * layout inflater and getSolDoc.
     */
    final MultiTrackActivity activity2;

    SaveAsNewProjectPopup(MultiTrackActivity activity, int cancelPromptId) {
        super(activity, cancelPromptId);
        activity2 = activity;
    }

    @Override
    public View createView() {
        String initText;
        // A writable project shows its current name, which is also what getText returns while the
        // check box is off; otherwise the suggested new name is shown.
        if (StudioSettings.getInstance().isProjectWritable()) {
            initText = StudioSettings.getInstance().getPrefix();
        } else {
            initText = getInitialText();
        }
        view = activity2.getLayoutInflater()
            .inflate(R.layout.popup_save_edittitle, null);

        bindEditText(view);
        ((TextView) view.findViewById(R.id.messageView)).setText(initText + ".la");
        return view;
    }

    @Override
    public void onDialogCreated(final AlertDialog dialog) {
        super.onDialogCreated(dialog);
        final InputMethodManager inputMethodManager = (InputMethodManager) context
            .getSystemService(Context.INPUT_METHOD_SERVICE);

        final View editView = view.findViewById(R.id.editView);

        final TextView messageView = (TextView) view.findViewById(R.id.messageView);

        final CheckBox saveAsCheckbox = (CheckBox) view.findViewById(R.id.saveAsCheckbox);

        final TextView saveAsView = (TextView) view
            .findViewById(R.id.saveAsView);

        // Layouts without the check box or the editor get no listener, so the dialog stays in its
        // plain overwrite form.
        if (saveAsCheckbox != null && editView != null) {
            saveAsCheckbox.setOnCheckedChangeListener(new AbstractCheckedChangeListener() {

                @Override
                protected EventData getEventData(CompoundButton buttonView, boolean isChecked) {
                    // Analytics value: 1 when ticked, 0 when cleared.
                    if (isChecked) {
                        return new EventData(1L);
                    }
                    return new EventData(0L);
                }

                @Override
                public void onCheckedAction(CompoundButton buttonView, boolean isChecked) {
                    // Check changes that happen while the dialog is not on screen change nothing.
                    if (dialog.isShowing()) {
                        final EditText text = getEditText();
                        if (isChecked) {
                            String filename = text.getText().toString();
                            // The button is disabled at once, before the editor appears, so a
                            // blank name such as "  " or a name that validate rejects cannot be
                            // saved; a valid name leaves the button as it was.
                            if (filename == null || filename.trim().length() == 0 || !validate(filename)) {
                                dialog.getButton(Dialog.BUTTON_POSITIVE).setEnabled(false);
                            }

                            // After 100 ms the dialog switches to editing: getTitle now returns
                            // the save-as title, the negative button and the overwrite message are
                            // hidden, and the field takes focus with its text selected.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.setTitle(getTitle());
                                    dialog.getButton(Dialog.BUTTON_NEGATIVE).setVisibility(
                                        View.GONE);
                                    saveAsCheckbox.setVisibility(View.GONE);
                                    saveAsView.setVisibility(View.GONE);
                                    messageView.setVisibility(View.GONE);
                                    editView.setVisibility(View.VISIBLE);
                                    text.setVisibility(View.VISIBLE);
                                    text.requestFocus();
                                    text.setSelectAllOnFocus(true);

                                    // The keyboard is requested another 100 ms later, once the
                                    // field is visible and focused.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            inputMethodManager.showSoftInput(text,
                                                InputMethodManager.SHOW_IMPLICIT);
                                        }
                                    }, 100);
                                }
                            }, 100);
                        } else {
                            // Unticking restores overwrite mode after 100 ms and re-enables the
                            // save button, since validate then accepts any text.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.setTitle(getTitle());
                                    editView.setVisibility(View.GONE);
                                    text.setVisibility(View.GONE);
                                    dialog.getButton(Dialog.BUTTON_POSITIVE).setEnabled(true);
                                }
                            }, 100);

                            if (inputMethodManager != null) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        inputMethodManager.hideSoftInputFromWindow(
                                                text.getWindowToken(), 0);
                                    }
                                }, 100);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public String getTitle() {
        final CheckBox saveAsCheckbox = (CheckBox) view.findViewById(R.id.saveAsCheckbox);
        // Shows the save-as title when saving under a new name; otherwise it uses the parent's
        // save-project title.
        if (saveAsCheckbox.isChecked() || (!StudioSettings.getInstance().isProjectWritable())) {
            return activity2.getString(R.string.save_as);
        } else {
            return super.getTitle();
        }
    }

    @Override
    public String getInitialText() {
        final String nameSeparator = "_";
        String base = activity2.getString(R.string.new_file);

        String defaultName = nameSeparator + base;
        String acceptable = super.getInitialText();
        // Appends "_" plus the new_file string until the parent accepts the name. For example, if
        // "Song" is rejected it tries "Song_X", where X is that string, and then "Song_X_X".
        while (!super.validate(acceptable)) {
            acceptable += defaultName;
        }
        return acceptable;
    }

    @Override
    public String getText() {
        final CheckBox saveAsCheckbox = (CheckBox) view.findViewById(R.id.saveAsCheckbox);
        // Returns the typed name when saving as new; otherwise it returns the current prefix, so
        // the project is overwritten in place.
        if (saveAsCheckbox.isChecked() || (!StudioSettings.getInstance().isProjectWritable())) {
            return super.getText();
        } else {
            return StudioSettings.getInstance().getPrefix();
        }
    }

    @Override
    protected boolean hasEnoughSpace() {
        long size = activity2.getSolDoc().getEstimatedSize();
        // Non-writable projects use the parent's space check, while writable ones are checked
        // against the document's estimated size.
        if (StudioSettings.getInstance().isProjectWritable() == false) {
            return super.hasEnoughSpace();
        } else if (StudioSettings.getInstance().isStorageUnavailableForType(size, 1)) {
            showSpaceError(0);
            return false;
        }
        return true;
    }

    @Override
    public boolean validate(String text) {
        final CheckBox saveAsCheckbox = (CheckBox) view.findViewById(R.id.saveAsCheckbox);
        // In overwrite mode the current name is reused, so any text passes.
        if (saveAsCheckbox.isChecked() || (!StudioSettings.getInstance().isProjectWritable())) {
            return super.validate(text);
        } else {
            return true;
        }
    }

    @Override
    public int getPositiveButtonId() {
        // Ids of the save, cancel and discard buttons for this dialog.
        return R.id.mtr_save_as_new_project_new_save;
    }

    @Override
    public int getNeutralButtonId() {
        return R.id.mtr_save_as_new_project_new_cancel;
    }

    @Override
    public int getNegativeButtonId() {
        return R.id.mtr_save_as_new_project_new_discard;
    }
}
