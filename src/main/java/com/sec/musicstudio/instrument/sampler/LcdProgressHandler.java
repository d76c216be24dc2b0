/*
 * Shows and hides a blocking loading indicator for an LCDSubView, driven by message codes. Message
 * 0 builds a non-cancelable progress dialog wrapped in DimlessDialog and shows it without dimming.
 * Message 1 dismisses it and clears the view's loadingDialog field. The view is held weakly, and
 * once it has been collected every message is ignored, including the call to super.
 */
package com.sec.musicstudio.instrument.sampler;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.DimlessDialog;

import java.lang.ref.WeakReference;

class LcdProgressHandler extends Handler {
    /**
     * Weak, so pending messages do not keep the view alive.
     */
    WeakReference<LCDSubView> viewRef;

    public LcdProgressHandler(LCDSubView view) {
        viewRef = new WeakReference<LCDSubView>(view);
    }

    @Override
    public void handleMessage(Message msg) {
        LCDSubView view = viewRef.get();
        if (view != null) {
            switch (msg.what) {
                case 0: {
                    view.loadingDialog = new DimlessDialog(view.getActivity(),
                            new ProgressDialog(view.getContext()), null);
                    view.loadingDialog.setMessage(view.getContext().getString(R.string.loading));
                    view.loadingDialog.setCancelable(false);
                    view.loadingDialog.showWithoutDimming();
                    break;
                }
                case 1: {
                    if (view.loadingDialog != null) {
                        view.loadingDialog.dismiss();
                        view.loadingDialog = null;
                    }
                    break;
                }
            }
            super.handleMessage(msg);
        }
    }
}
