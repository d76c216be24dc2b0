/*
 * Receives the loading state codes that APALoadingThread posts and passes each one to the
 * activity. A finished load is reported as such; an already running driver marks the activity
 * initialized, reloads the document and connects USB; a watchdog timeout shows an error only if
 * the driver is still uninitialized.
 */
package com.sec.soloist.suf;

import android.os.Handler;
import android.os.Message;

import com.sec.soloist.R;
import com.sec.soloist.doc.port.Log;

import java.lang.ref.WeakReference;

class APALoadingListener extends Handler {

    /**
     * Held weakly so queued messages do not keep a finished activity alive; once it has been
     * collected, every message is dropped.
     */
    private final WeakReference mRefP;

    APALoadingListener(final MusicianBaseActivity pRefP) {
        mRefP = new WeakReference<>(pRefP);
    }

    @Override
    public void dispatchMessage(Message pReceive) {
        super.dispatchMessage(pReceive);
        MusicianBaseActivity pThis = (MusicianBaseActivity) mRefP.get();

        if (pThis == null) return;

        switch (pReceive.what) {
            case APALoadingThread.STATE_LOADING_DONE: {
                pThis.onSAPALoadFinished(pReceive.what);
                break;
            }
            case APALoadingThread.STATE_ALREADY_LOADED: { // the driver is up, so the USB MIDI input connects as after a load
                pThis.mDriverInitialized = true;
                pThis.onSolDocLoaded();
                pThis.connectUsb();
                break;
            }
            case APALoadingThread.STATE_WATCH_DOG: {
                // A watchdog that is still delivered is ignored once the driver is marked
                // initialized, so a late timeout after a successful start shows nothing.
                final boolean isDriverInit = pThis.mDriverInitialized;
                if (!isDriverInit) {
                    Log.i("MusicianBaseActivity", "bowwow!!");
                    String message = pThis.getString(R.string.sapa_is_not_working);
                    pThis.showSystemCorruptionMessage(message, R.string.ok, null);
                }
                break;
            }
        }
    };

}
