/*
 * Shows and hides a saving progress dialog for a SaveView. Message 0 creates a non-cancelable
 * ProgressDialog wrapped in DimlessDialog and shows it without dimming. Message 1 dismisses it and
 * nulls the field, and other codes do nothing. The view is held weakly, so messages that arrive
 * after it is gone are dropped.
 */
package com.sec.musicstudio.instrument.sampler;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.DimlessDialog;

import java.lang.ref.WeakReference;

class SaveProgressHandler extends Handler {
    WeakReference<SaveView> viewRef;

    public SaveProgressHandler(SaveView view) {
        viewRef = new WeakReference<SaveView>(view);
    }

    @Override
    public void handleMessage(Message msg) {
        SaveView view = viewRef.get();
        if (view != null) {
            switch (msg.what) {
                case 0:
                    // Requires the view's context to be the SamplerActivity itself; any other
                    // context fails the cast.
                    view.dimlessDialog = new DimlessDialog((SamplerActivity) view.getContext(), new ProgressDialog(view.getContext()), null);
                    view.dimlessDialog.setMessage(view.getContext().getString(R.string.saveing));
                    view.dimlessDialog.setCancelable(false);
                    view.dimlessDialog.showWithoutDimming();
                    break;
                case 1:
                    if (view.dimlessDialog != null) {
                        view.dimlessDialog.dismiss();
                        view.dimlessDialog = null;
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
