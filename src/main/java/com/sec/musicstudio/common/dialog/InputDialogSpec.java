/*
 * Contract between InputDialogBuilder and a concrete dialog: the builder asks it for the view,
 * EditText, text, filters, keyboard options and button labels, and calls it back on validation,
 * acceptance, button clicks, dismiss and cancel.
 */
package com.sec.musicstudio.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sec.musicstudio.common.analytics.EventData;

public interface InputDialogSpec {
    public Context getContext();

    public View createView();

    public abstract EditText getEditText();

    public String getTitle();

    public String getInitialText();

    public String getText();

    public String getErrorMessage();

    public InputFilter[] getFilters();

    public int getInputType();

    public int getImeOptions();

    /**
     * A label id of 0 or less makes the builder omit the button; the same holds for
     * getCancelLabelId and getNeutralTextId.
     */
    public int getPositiveTextId();

    public String getPrivateImeOptions();

    public boolean applyInput(String input);

    /**
     * Called by the builder with the raw text on each change and with leading blanks trimmed on
     * OK.
     */
    public boolean validate(String input);

    public void onValueAccepted();

    public boolean shouldDismissOnOk();

    public void onDialogCreated(AlertDialog dialog);

    public void onButtonBarReady(ViewGroup buttonBar);



    public int getCancelLabelId();

    public int getNeutralTextId();

    public int getPositiveButtonId();
    public int getNegativeButtonId();
    public int getNeutralButtonId();

    public EventData getCallback();

    public void onNeutralClicked();
    public void onNegativeClicked();
    public void onDismissed();
    public void onCancelled();
    public boolean isCanceledOnTouchOutside();

}
