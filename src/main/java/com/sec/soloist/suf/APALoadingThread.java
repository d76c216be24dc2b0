/*
 * Starts the shared SolDriver on a separate thread and reports the outcome through the activity's
 * mAPALoadingListener, which must exist before start() is called. When the driver is not running,
 * it is handed the activity's driver and a 30-second watchdog message is queued; the load callback
 * then cancels that watchdog and posts STATE_LOADING_DONE. When the driver is already running,
 * STATE_ALREADY_LOADED is posted at once. Either way, the activity's volume is set afterwards.
 */
package com.sec.soloist.suf;

import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.iface.ISolDriver;
import com.sec.soloist.doc.port.Log;

import java.lang.ref.WeakReference;

import com.sec.soloist.doc.iface.ISolDriver$OnAPALoadListener;
/**
 * Starts the SolDriver off the calling thread. APALoadingListener switches on the state codes
 * below.
 */
class APALoadingThread extends Thread {

    static final int STATE_LOADING_DONE       = 0;
    static final int STATE_ALREADY_LOADED     = 1;
    static final int STATE_WATCH_DOG          = 2;
    /**
     * Milliseconds, so the watchdog fires 30 s after it is queued.
     */
    private static final int WATCHDOG_TIME_OUT        = 30000;

    final WeakReference mRefP;

    APALoadingThread(final MusicianBaseActivity pRefP) {
        mRefP = new WeakReference<>(pRefP);
        // Runs at the creating thread's priority instead of the default.
        setPriority(Thread.currentThread().getPriority());
    }

    @Override
    public void run() {
        MusicianBaseActivity pThis = (MusicianBaseActivity) mRefP.get();
        Log.i("MusicianBaseActivity", "MusicianBaseActivity pThis = " + pThis);
        if (pThis != null) {
            if (!SolDriver.getInst().isStarted()) {
                Log.i("MusicianBaseActivity", "MusicianBaseActivity isStarted false");
                SolDriver.getInst().setDriver(pThis.getDriver());

                // Armed before start() so that a load which never calls back still ends in the
                // error message.
                pThis.mAPALoadingListener.sendEmptyMessageDelayed(STATE_WATCH_DOG, WATCHDOG_TIME_OUT);
                Log.i("MusicianBaseActivity", "APA loading and watch dog started.");

                SolDriver.getInst()
                        .start(
                                pThis.getApplicationContext(),
                                new ISolDriver$OnAPALoadListener() {
                                    @Override
                                    public void OnAPALoaded(final int pErr) {
                                        // The callback may run long after this thread has
                                        // finished, so the activity is looked up again.
                                        MusicianBaseActivity pThis = (MusicianBaseActivity) mRefP.get();
                                        if (pThis == null) {
                                            return;
                                        }
                                        // Cancelling first keeps a pending timeout from reporting
                                        // failure after a successful load.
                                        pThis.mAPALoadingListener.removeMessages(STATE_WATCH_DOG);
                                        pThis.mAPALoadingListener.sendEmptyMessage(STATE_LOADING_DONE);
                                        Log.i("MusicianBaseActivity", "APA loading done.");
                                    }
                                });
            } else {
                Log.i("MusicianBaseActivity", pThis.getClass().getName() + " APA loading is already done case.");
                pThis.mAPALoadingListener.sendEmptyMessage(STATE_ALREADY_LOADED);
            }
            pThis.setCurrentVolume();
        }
        super.run();
    }

}
