/*
 * Spec for entering a whole number within a range that subclasses set through getMaxValue,
 * getMinValue and getDefaultValue. It reuses SimpleInputDialog's wiring with its own layout, keeps
 * the EditText's own input type, and marks itself as number-picker input so the builder keeps the
 * OK button enabled. validate corrects the field in place and reports whether the value was
 * acceptable.
 */
package com.sec.musicstudio.common.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.sec.musicstudio.R;

public abstract class NumericInputDialog extends SimpleInputDialog {

    public NumericInputDialog(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        view = View.inflate(context, R.layout.popup_modulation, null);

        bindEditText(view);

        return view;
    }

    @Override
    public String getPrivateImeOptions() {
        return "inputType=NumberPicker_edittext";
    }

    @Override
    public int getInputType() {
        return getEditText().getInputType();
    }

    @Override
    public String getErrorMessage() {
        return String.format(
                context.getResources().getString(R.string.allowed_range_modulation), getMinValue(),
                getMaxValue());
    }

    @Override
    public String getInitialText() {
        return String.format("%d", getDefaultValue());
    }

    @Override
    public int getImeOptions() {
        return EditorInfo.IME_FLAG_NO_EXTRACT_UI;
    }

    @Override
    public int getPositiveTextId() {
        return R.string.done;
    }

    /**
     * Rewrites the field as it checks. With range 1 to 100, '07' becomes '7' and passes, '250'
     * becomes '100' and fails, and '0' becomes '1' and fails; with minimum 0, '00' becomes '0' and
     * passes. Each setText runs the builder's text watcher again on the rewritten value.
     */
    @Override
    public boolean validate(String inputTextExceptBlank) {
        if (!inputTextExceptBlank.equals("")) {
            if (Long.parseLong(inputTextExceptBlank) > 0 && inputTextExceptBlank.charAt(0) == '0') {
                getEditText().setText(inputTextExceptBlank.substring(1));
                getEditText().setSelection(getEditText().getText().toString().length());
            }

            if (Long.parseLong(inputTextExceptBlank) > getMaxValue()) {
                getEditText().setText(String.format("%d", getMaxValue()));
                getEditText().setSelection(getEditText().getText().toString().length());
                return false;
            } else if (Long.parseLong(inputTextExceptBlank) < getMinValue()) {
                getEditText().setText(String.format("%d", getMinValue()));
                getEditText().setSelection(getEditText().getText().toString().length());
                return false;
            } else if (Long.parseLong(inputTextExceptBlank) == getMinValue()
                    && inputTextExceptBlank.length() > 1) {
                getEditText().setText(String.format("%d", getMinValue()));
                getEditText().setSelection(getEditText().getText().toString().length());
                return true;
            }
        } else {
            return false;
        }
        return true;
    }

    protected abstract int getMaxValue();

    protected abstract int getMinValue();

    protected abstract int getDefaultValue();
}
