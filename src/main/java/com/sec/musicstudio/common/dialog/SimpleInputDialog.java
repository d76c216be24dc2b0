/*
 * Default InputDialogSpec for naming a file: it inflates popup_edittitle, binds its editTitle
 * field, and supplies plain answers for the rest. These are empty initial text, every input valid,
 * an applyInput that does nothing, dismiss on OK, Save and Cancel buttons with no neutral one, and
 * a 50-character limit. Subclasses override only what differs, as SaveProjectDialog and
 * NumericInputDialog do. createView must run before getEditText, getText or getImeOptions, which
 * all read the bound field.
 */
package com.sec.musicstudio.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.FilterFactory;
import com.sec.musicstudio.common.analytics.EventData;

public class SimpleInputDialog implements InputDialogSpec {
    private EditText editText;
    protected View view;

    public final Context context;

    @Override
    public EditText getEditText() {
        return editText;
    }

    @Override
    public String getTitle() {
        return context.getResources().getString(R.string.save);
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    public SimpleInputDialog(Context context) {
        this.context = context;
    }

    @Override
    public View createView() {
        view = View.inflate(context, R.layout.popup_edittitle, null);
        bindEditText(view);
        return view;
    }

    /**
     * Requires a view with id editTitle that is an EditText; a missing id, or one on another view
     * type, ends in a RuntimeException whenever editText has not been set.
     */
    protected void bindEditText(View v) {
        try {
            editText = (EditText) v
                    .findViewById(R.id.editTitle);
        } catch (java.lang.ClassCastException e) {
            Log.i("SimpleInputDialog", "Don't use editTitle at not EditView");
        }
        if (editText == null)
            throw new RuntimeException("Please check input dialog id, it have to be 'editTitle' for SIP resume.");
    }

    @Override
    public String getInitialText() {
        // With the builder, this empty text starts the dialog with Save disabled until something
        // is typed.
        return "";
    }

    @Override
    public String getText() {
        return editText.getText().toString();
    }

    @Override
    public String getErrorMessage() {
        return context.getResources().getString(R.string.project_name_aleady_exist);
    }

    /**
     * @return NO_SUGGESTIONS | CAP_SENTENCES
     */
    @Override
    public int getInputType() {
        return InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
    }

    /*
     * Keyboard options: no prediction, emoticons, stickers or GIFs; file name input.
     */
    @Override
    public String getPrivateImeOptions() {
        return "inputType=PredictionOff;disableEmoticonInput=true;inputType=filename;nm;disableSticker=true;disableGifKeyboard=true";
    }

    @Override
    public int getImeOptions() {
        // Reuses whatever IME options the inflated layout sets on the field.
        return editText.getImeOptions();
    }

    @Override
    public int getPositiveTextId() {
        return R.string.save;
    }

    @Override
    public boolean applyInput(String input) {
        return false;
    }

    @Override
    public boolean validate(String input) {
        return true;
    }

    @Override
    public void onValueAccepted() {

    }

    @Override
    public InputFilter[] getFilters() {
        // When this filter set includes a MaxLengthInputFilter, the builder also records its
        // limit.
        return FilterFactory.filtersWithMaxLength(50);
    }

    @Override
    public boolean shouldDismissOnOk() {
        return true;
    }

    @Override
    public void onDialogCreated(AlertDialog dialog) {

    }

    @Override
    public void onButtonBarReady(ViewGroup buttonBar) {

    }


    @Override
    public int getCancelLabelId() {
        return R.string.cancel;
    }

    @Override
    public int getNeutralTextId() {
        // 0 tells the builder to add no neutral button.
        return 0;
    }

    @Override
    public int getPositiveButtonId() {
        return R.id.dialog_positive_btn;
    }

    @Override
    public int getNegativeButtonId() {
        return R.id.dialog_negative_btn;
    }

    @Override
    public int getNeutralButtonId() {
        return R.id.dialog_neutral_btn;
    }

    @Override
    public EventData getCallback() {
        return null;
    }

    @Override
    public void onNeutralClicked() {

    }

    @Override
    public void onNegativeClicked() {

    }

    @Override
    public void onDismissed() {
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        // An outside touch cancels the dialog, which reaches onCancelled.
        return true;
    }
}
