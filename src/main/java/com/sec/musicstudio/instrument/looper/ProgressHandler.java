/*
 * Shows and hides a loading dialog for a LooperEditCellFragment from handler messages. A message
 * with what 0 builds a non-cancelable dialog and shows it without dimming, and what 1 dismisses
 * it. Only a weak reference to the fragment is held, so pending messages do not keep it alive, and
 * messages that arrive after it is collected are ignored.
 */
package com.sec.musicstudio.instrument.looper;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.DimlessDialog;

import java.lang.ref.WeakReference;

class ProgressHandler extends Handler {
    WeakReference ownerRef;

    public ProgressHandler(LooperEditCellFragment fragment) {
        ownerRef = new WeakReference(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        LooperEditCellFragment fragment = (LooperEditCellFragment)ownerRef.get();

        if (null != fragment) {

            switch (msg.what) {
                case 0:
                    fragment.progressDialog = new DimlessDialog(fragment.getActivity(), new ProgressDialog(fragment.getContext()), null);
                    fragment.progressDialog.setMessage(fragment.getActivity().getString(R.string.loading));
                    fragment.progressDialog.setCancelable(false);
                    fragment.progressDialog.showWithoutDimming();
                    break;
                case 1:
                    // The null check makes a dismiss with no dialog shown, or a repeated dismiss,
                    // do nothing.
                    if (fragment.progressDialog != null) {
                        fragment.progressDialog.dismiss();
                        fragment.progressDialog = null;
                    }
                    break;
            }

            super.handleMessage(msg);
        }
    }
};
