/*
 * Groups dialog fragments that rebuild themselves from their arguments Bundle, so a dialog
 * recreated by the fragment manager shows the same content. OnErrorDialog's static show packs the
 * error number and message into the arguments, and onCreateDialog reads them back.
 */
package com.sec.musicstudio.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.sec.musicstudio.R;

/**
 * Dialogs shown as fragments, so they survive the screen being recreated.
 */
public final class DialogFragments {
    /**
     * The private constructor keeps this holder class from being instantiated outside it.
     */
    private DialogFragments() {
    }

    /**
     * Tells the user that the engine refused an operation, with its error number and message.
     */
    public static class OnErrorDialog extends DialogFragment {
        private static final String TAG = "on_error_dialog";

        public static void show(Activity activity, int errno, String msg) {
            // A null or finishing activity gets no dialog, and the call returns without showing
            // anything.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            OnErrorDialog dialog = new OnErrorDialog();
            Bundle args = new Bundle();
            args.putInt("errno", errno);
            args.putString("msg", msg);
            dialog.setArguments(args);
            dialog.show(activity.getFragmentManager(), TAG);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = getArguments();
            // The message is the text with the number in parentheses, e.g. msg "Failed" and errno
            // 5 give "Failed (5)". OK only closes the dialog.
            return new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.app_name)
                    .setMessage(args.getString("msg") + " (" + args.getInt("errno") + ")")
                    .setPositiveButton(R.string.ok, null)
                    .create();
        }
    }
}
