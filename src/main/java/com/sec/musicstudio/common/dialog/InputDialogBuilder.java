/*
 * Builds and wires an AlertDialog for single-line text entry, with every decision delegated to an
 * InputDialogSpec. create() asks the spec for the view, EditText, filters and button labels, then
 * attaches listeners: a text watcher that enables or greys out the positive button as the text
 * changes, a positive-button handler that validates the trimmed text and hands it to the spec, and
 * dismiss and cancel hooks that hide the keyboard and notify the spec. The builder is also the
 * FilterHost for filters that need one, so they can report errors through setErrorText. create()
 * must run before any listener fires, since they all read the dialog and editText fields it sets.
 */
package com.sec.musicstudio.common.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.FilterHost;
import com.sec.musicstudio.common.FilterHostAware;
import com.sec.musicstudio.common.MaxLengthInputFilter;
import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;
import com.sec.musicstudio.common.analytics.AnalyticsUtil;
import com.sec.musicstudio.common.image.SamsungApiDelegate;

public class InputDialogBuilder implements FilterHost {
    InputDialogSpec provider;
    AlertDialog dialog;
    /**
     * This flag only steers the soft keyboard: when true the keyboard is requested 100 ms after
     * the dialog shows, when false the window's soft input mode keeps it hidden.
     */
    Boolean cancelable = true;
    /**
     * True while the dialog is not showing; the text watcher shows no error then, so setting the
     * initial text in onShow never shows an error. onShow clears it after that text is set, and
     * onDismiss sets it again for a later show.
     */
    Boolean errorPending = true;

    /**
     * Starts at 50 and is replaced by the limit of a MaxLengthInputFilter among the spec's
     * filters, if there is one.
     */
    private int maxLength = 50;

    EditText editText;

    public InputDialogBuilder(InputDialogSpec provider, boolean cancelable) {
        this.provider = provider;
        this.cancelable = cancelable;
    }

    public Dialog create() {
        Context context = provider.getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        View v = provider.createView();

        final InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        builder.setTitle(provider.getTitle()).setView(v);

        editText = provider.getEditText();

        // Filters that implement FilterHostAware get this builder as host, which lets them call
        // showError and getContext.
        InputFilter[] filters = provider.getFilters();
        for (InputFilter filter : filters) {
            if (filter instanceof FilterHostAware) {
                ((FilterHostAware) filter).setHost(this);
                if (filter instanceof MaxLengthInputFilter) {
                    maxLength = ((MaxLengthInputFilter) filter).getMax();
                }
            }
        }
        // The input type re-applies the initial text, before the dialog exists: filters come after it.
        editText.setInputType(provider.getInputType());
        editText.setFilters(filters);
        editText.setImeOptions(provider.getImeOptions());
        editText.setPrivateImeOptions(provider.getPrivateImeOptions());
        // Tints the field's background with the primary color; setErrorText swaps this tint for
        // the error color and back.
        editText.getBackground().setColorFilter(provider.getContext().getResources().
                getColor(R.color.color_primary), PorterDuff.Mode.SRC_IN);
        editText.setFocusable(true);

        final int positiveTextId = provider.getPositiveTextId();
        // A label id of 0 or less omits the button. The positive button gets a null listener here
        // and its real click handler in onShow, where the button exists, so a failed validation
        // can keep the dialog open instead of the default dismiss.
        if (positiveTextId > 0)
            builder.setPositiveButton(positiveTextId, null);
        final int neutralTextId = provider.getNeutralTextId();
        // Neutral and negative buttons hide the keyboard, dismiss, then call the spec; getEventId
        // hands the spec's id for that button to the base listener.
        if (neutralTextId > 0)
            builder.setNeutralButton(neutralTextId, new AbstractDialogClickListener() {

                @Override
                public void onAction(DialogInterface dialogInterface, int which) {
                    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    dialog.dismiss();
                    provider.onNeutralClicked();
                }

                @Override
                protected int getEventId(DialogInterface dialogInterface, int which) {
                    return provider.getNeutralButtonId();
                }

            });

        int cancelId = provider.getCancelLabelId();
        // A cancel label id of 0 or less leaves the dialog without a negative button.
        if (cancelId > 0)
            builder.setNegativeButton(cancelId, new AbstractDialogClickListener() {

                @Override
                public void onAction(DialogInterface dialogInterface, int which) {
                    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    dialog.dismiss();
                    provider.onNegativeClicked();
                }

                @Override
                protected int getEventId(DialogInterface dialogInterface, int which) {
                    return provider.getNegativeButtonId();
                }

            });

        dialog = builder.create();
        // The spec receives the built dialog before the show, text, dismiss and cancel listeners
        // are attached.
        provider.onDialogCreated(dialog);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Setting the text here runs the text watcher while errorPending is still true, so
                // the button state follows the text but no error appears; an empty initial text,
                // for example, starts with OK disabled. selectAll lets the first keystroke replace
                // the whole text.
                editText.setText(provider.getInitialText());
                editText.selectAll();

                if (cancelable) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }, 100);
                }

                errorPending = false;
                final Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                // The positive button's parent is the button bar, handed to the spec once it
                // exists.
                provider.onButtonBarReady((ViewGroup) button.getParent());

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every tap is reported with the spec's positive id and callback before
                        // validation, so rejected taps are reported too. Validation and applyInput
                        // both receive the text with leading spaces and dots removed, so '  .Song'
                        // is checked and applied as 'Song'.
                        AnalyticsUtil.sendEventById(provider.getPositiveButtonId(), provider.getCallback(), null);
                        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);

                        if (!provider.validate(trimLeadingBlanks(provider.getText()))) {
                            setErrorText(provider.getErrorMessage());
                        } else {
                            // When the spec keeps the dialog open, the positive button is hidden
                            // so it cannot be tapped again, and onValueAccepted runs before
                            // applyInput.
                            if (provider.shouldDismissOnOk())
                                dialog.dismiss();
                            else {
                                button.setVisibility(View.GONE);
                                provider.onValueAccepted();
                            }
                            provider.applyInput(trimLeadingBlanks(provider.getText()));
                        }

                    }
                });
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Number picker input keeps the positive button enabled even when empty or invalid
                boolean numberPicker = provider.getPrivateImeOptions().equals("inputType=NumberPicker_edittext");
                // Empty or blank text, dots-only text such as '. .', and text the spec rejects all
                // disable OK. Here validate receives the raw text, not the trimmed text used on
                // OK, and its error message appears only while errorPending is false.
                boolean positiveEnable = true;

                if (s == null || s.length() == 0 || s.toString().trim().length() <= 0
                        || isDotsOnly(s.toString().trim())) {
                    positiveEnable = numberPicker;
                } else if (!provider.validate(s.toString())) {
                    if (!errorPending)
                        setErrorText(provider.getErrorMessage());
                    positiveEnable = numberPicker;
                }

                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(positiveEnable);

                // Where the delegate's device check returns false, a disabled button is also
                // dimmed to 40% opacity and an enabled one restored to full.
                if (!SamsungApiDelegate.detectSamsungDevice()) {
                    if (positiveEnable)
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setAlpha(1.0f);
                    else
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setAlpha(0.4f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Runs on every dismissal, whether from a button or a cancel; resetting
                // errorPending prepares the same dialog for another show.
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                provider.onDismissed();
                errorPending = true;
            }
        });

        // Cancelling, by back key or by an outside touch when the spec allows it, only notifies
        // the spec here; the dismiss that follows is handled by the dismiss listener.
        dialog.setCanceledOnTouchOutside(provider.isCanceledOnTouchOutside());
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                provider.onCancelled();
            }
        });

        if (!cancelable) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

        return dialog;
    }

    /**
     * Drops leading spaces and dots only when the text starts with one: ' ..a b' becomes 'a b',
     * while inner and trailing characters stay. If every character is a space or a dot, nothing
     * stops the loop, position stays 0 and the text is returned unchanged.
     */
    final String trimLeadingBlanks(String input) {
        String result = input;
        if (input.startsWith(" ") || input.startsWith(".")) {

            int position = 0;
            for (int i = 0; i < input.length(); i++) {
                if (input.charAt(i) == ' ' || input.charAt(i) == '.') {

                } else {
                    position = i;
                    break;
                }
            }

            result = input.substring(position);
        }

        return result;
    }

    /**
     * True only for text that starts with a dot and holds nothing but dots and spaces: '..' and '.
     * .' qualify, ' .' and '.a' do not, so callers trim first.
     */
    final boolean isDotsOnly(String input) {
        if (!input.startsWith("."))
            return false;
        for (int i = 0; i < input.length(); i++) {
            if (input.charAt(i) != '.' && input.charAt(i) != ' ')
                return false;
        }
        return true;
    }

    /**
     * A null or empty message clears the error: the tint goes back to the primary color and the
     * error line is hidden. Otherwise the field takes the error color and the message is shown.
     * Both views are looked up in the dialog window, so the dialog must already be built; if the
     * window has no error_text view, only a log line is written.
     */
    final void setErrorText(String errorText) {
        final TextView errorView = (TextView) dialog.getWindow().getDecorView()
                .findViewById(R.id.error_text);
        final ScrollView scrollView = (ScrollView) dialog.getWindow().getDecorView().findViewById(R.id.scroll_view);

        if (errorView != null) {
            if (errorText == null || errorText.isEmpty()) {
                provider.getEditText().getBackground().setColorFilter(provider.getContext().getResources().
                        getColor(R.color.color_primary), PorterDuff.Mode.SRC_IN);

                errorView.setVisibility(View.GONE);
            } else {
                provider.getEditText().getBackground().setColorFilter(provider.getContext().getResources().
                        getColor(R.color.dialog_error_color), PorterDuff.Mode.SRC_IN);

                errorView.setText(errorText);
                errorView.setVisibility(View.VISIBLE);

                if (scrollView != null) {
                    // The scroll is posted so it runs after the newly visible error line is laid
                    // out; it scrolls to the top of editTitle plus the top of editView.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            View editView = dialog.getWindow().getDecorView()
                                    .findViewById(R.id.editView);
                            EditText editTitle = (EditText) dialog.getWindow().getDecorView()
                                    .findViewById(R.id.editTitle);

                            scrollView.setScrollY(editTitle.getTop() +
                                    editView.getTop());
                        }
                    });
                }
            }
        } else {
            Log.e("InputDialogBuilder", "Err TextView is not exist.");
        }
    }

    @Override
    public void showError(String errorText, String type) {
        setErrorText(errorText);
    }

    @Override
    public Context getContext() {
        return provider.getContext();
    }
}
