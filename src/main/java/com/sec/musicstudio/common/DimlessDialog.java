/*
 * Wraps an AlertDialog so that while it is visible the recording engine's buttons are disabled and
 * the activity's screen dimming manager holds FLAG_DIMLESS_DIALOG_SHOWING, and restores both when
 * the dialog is dismissed. The wrapper makes itself the dialog's dismiss listener and then
 * forwards the event to the caller's listener.
 */
package com.sec.musicstudio.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.sec.soloist.suf.MusicianBaseActivity;
import com.sec.soloist.suf.ScreenDimmingManager;

/**
 * Dialog that suspends screen dimming while it is shown
 */
public class DimlessDialog implements DialogInterface.OnDismissListener {

    private final String tag = DimlessDialog.class.getSimpleName();
    private AlertDialog dialog;
    private DialogInterface.OnDismissListener listener;
    private Activity activity;

    /**
     * A dialog which keeps the screen from dimming while it is shown
     *
     * @param activity
     *            a calling activity
     * @param dialog
     *            dialog to display
     * @param listener
     *            an OnDismissListener called when dialog is dismissed
     */
    public DimlessDialog(Activity activity, AlertDialog dialog, DialogInterface.OnDismissListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.dialog = dialog;
        // Replaces any dismiss listener already on the dialog, so the caller's listener is reached
        // only through onDismiss, after the flag is cleared.
        this.dialog.setOnDismissListener(this);
    }

    public void showWithoutDimming() {
        // The activity must be a MusicianBaseActivity or the cast below throws; the flag set
        // before show is cleared only in onDismiss, so a shown dialog must be dismissed to restore
        // dimming and the buttons.
        RecordingEngine.getInstance().setEnableButtons(false);
        ((MusicianBaseActivity) activity).getScreenDimmingManager().addFlags(ScreenDimmingManager.FLAG_DIMLESS_DIALOG_SHOWING);
        Log.i(tag, "Dimless dialog show");
        dialog.show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        RecordingEngine.getInstance().setEnableButtons(true);
        ((MusicianBaseActivity) activity).getScreenDimmingManager().clearFlags(ScreenDimmingManager.FLAG_DIMLESS_DIALOG_SHOWING);
        Log.i(tag, "Dimless dialog dismiss");
        if (listener != null) {
            // Receives the wrapped dialog; a null listener is allowed and simply skipped.
            listener.onDismiss(dialog);
        }
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
    }

    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        dialog.setOnShowListener(listener);
    }

    public void setMessage(CharSequence message) {
        dialog.setMessage(message);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

}
