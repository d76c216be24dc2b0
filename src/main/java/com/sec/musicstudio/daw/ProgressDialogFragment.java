/*
 * Dialog fragment that shows a cancellable progress dialog for one request action. It uses a
 * spinner when the action type is marked external access, and otherwise a bar whose value
 * setProgress animates. The action type travels as an int id in the fragment arguments, so it
 * survives re-creation. A dismissal requested while not resumed waits until onResume, and cancel
 * and dismiss events go to an optional DialogListener.
 */
package com.sec.musicstudio.daw;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.animation.DecelerateInterpolator;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.ClassScopeKeys;
import com.sec.soloist.doc.port.Log;

public class ProgressDialogFragment extends DialogFragment {
    private static final String LOG_TAG = ClassScopeKeys.scopeTag(ProgressDialogFragment.class);
    public static final String TAG = ClassScopeKeys.scopeTag(ProgressDialogFragment.class);
    private ObjectAnimator progressAnimator;
    /**
     * Set when dismiss() arrives outside the resumed state, so that onResume dismisses later.
     * show() clears it, so a stale request cannot close a newly shown dialog.
     */
    private boolean dismissPending = false;
    private DialogListener listener;
    private ActionType actionType = ActionType.Unspecified;

    //region Creation
    public static ProgressDialogFragment newInstance(ActionType actionType) {
        Bundle args = new Bundle();
        args.putInt("action", actionType.getActionId());

        ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);

        // A missing argument falls back to id 0, Unspecified, which is marked external access and
        // so gets the spinner. An unknown id makes fromActionId throw.
        int type = getArguments().getInt("action", ActionType.Unspecified.getActionId());
        actionType = ActionType.fromActionId(type);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity(), getTheme());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setMessage(getResources().getString(R.string.processing));

        if (actionType.isExternalAccess()) {
            dialog.setIndeterminate(true);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Both texts are cleared so only the spinner shows. The bar branch clears only the
            // count, which keeps the percentage visible.
            dialog.setProgressNumberFormat(null);
            dialog.setProgressPercentFormat(null);
        } else {
            dialog.setIndeterminate(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setProgressNumberFormat(null);
        }

        return dialog;
    }
    //endregion

    //region Callbacks
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        if(!isResumed()) {
            // Cancelling outside the resumed state throws instead of notifying the listener.
            throw new IllegalStateException("Cancel must be handled in resumed state!");
        }

        if (listener != null) {
            listener.onCancelled();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (listener != null) {
            listener.onDismissed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.i(LOG_TAG, "onResume");

        if (dismissPending) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        if(!isResumed()) {
            dismissPending = true;
        } else {
            Log.i(LOG_TAG, "dismiss");
            super.dismiss();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        dismissPending = false;
        super.show(manager, tag);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        progressAnimator = null;
    }
    //endregion

    public void setProgress(int progress) {
        // A running animation is cancelled so the newest target wins. The new one moves the
        // dialog's progress property from its current value to the given one over 200 ms.
        if(progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }

        progressAnimator = ObjectAnimator.ofInt(getDialog(), "progress", progress);
        progressAnimator.setDuration(200);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
}
