/*
 * Bound service that stores incoming requests and posts each one to a RequestHandler on its own
 * foreground-priority worker thread. Two listeners are held weakly: one gets start, progress and
 * finish callbacks, and the other is asked to choose an instrument for a track. That choice comes
 * back through onSelectionResponse or onSelectionCancelled, which reset the request's phase and
 * wake the handler. onCreate builds the thread, store and handler, so it must run before any
 * request arrives.
 */
package com.sec.musicstudio.daw;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import com.sec.musicstudio.common.image.ClassScopeKeys;
import com.sec.musicstudio.common.instrument.Instrument;
import com.sec.musicstudio.daw.request.Request;
import com.sec.musicstudio.daw.request.RequestRepository;
import com.sec.musicstudio.daw.request.RequestState;
import com.sec.musicstudio.daw.request.RequestStore;
import com.sec.soloist.doc.project.model.TrackModel;

import java.lang.ref.WeakReference;

public class DawService extends Service implements DawServiceApi {
    static final String TAG = ClassScopeKeys.scopeTag(DawService.class);
    /**
     * Raw weak reference that is cast on get(), so a collected listener simply misses callbacks.
     * The dispatch and notify methods read it without a null check, so it must be set before they
     * run.
     */
    private WeakReference responseListener;
    private RequestHandler handler;
    private HandlerThread workerThread;
    private RequestRepository requests;
    private WeakReference serviceListener;
    private DawBinder binder = new DawBinder(this);

    /**
     * The handler is bound to the worker thread's looper, so the request is handled on that thread
     * rather than on the caller's.
     */
    private void postRequest(Request request) {
        Message msg = handler.obtainMessage();
        msg.what = 24576;
        msg.obj = request;
        handler.sendMessage(msg);
    }


    @Override
    public IBinder onBind (Intent intent) {
        // Return the interface
        Log.i(TAG, "Client is bound: " + intent);

        return binder;
    }

    @Override
    public boolean onUnbind (Intent intent) {
        Log.i(TAG, "All clients are unbound: " + intent);

        // Returning false means Android will not call onRebind when clients bind again.
        return false;
    }


    @Override
    public void onCreate () {
        Log.d(TAG, "onCreate");

        workerThread = new HandlerThread("DawService", Process.THREAD_PRIORITY_FOREGROUND);
        // Exceptions that escape the worker thread are logged here instead of reaching the default
        // handler.
        workerThread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                Log.e(TAG, "Unhandled exception in a thread: " + thread.getName(), ex);
            }
        });

        workerThread.start();

        requests = new RequestStore();
        handler = new RequestHandler(this, workerThread.getLooper(), requests);
    }

    @Override
    public void onDestroy () {
        Log.i(TAG, "DawService service is shutting down");

        // quitSafely handles the messages already due, drops any later ones, and then stops the
        // looper.
        workerThread.quitSafely();
        handler = null;
        workerThread = null;
    }

    @Override
    public void addRequest(Request request) {
        Log.d(TAG, "addRequest, params: " + request.getParams());

        // If any stored request is RUNNING, pending work is cancelled first. The new request is
        // still stored and posted either way.
        if (!requests.findByState(RequestState.RUNNING).isEmpty()) {
            Log.w(TAG, "Cannot process requests - some requests already running!");
            handler.cancelPending();
        }
        requests.add(request);
        postRequest(request);
    }

    @Override
    public void cancelCurrent() {
        handler.cancelPending();
    }

    @Override
    public void onSelectionResponse(Request request, Instrument selectedApp) {
        Log.v(TAG, "Received response for app selection: " + selectedApp);

        // The choice is stored before signalSelection, so whatever that call wakes can already
        // read it.
        resetState(request);
        handler.setSelectedApp(selectedApp);
        handler.signalSelection();
    }

    @Override
    public void onSelectionCancelled(Request request) {
        Log.v(TAG, "Received response for app selection: cancelled");

        resetState(request);
        handler.cancelPending();
        handler.signalSelection();
    }

    @Override
    public void setResponseListener(SheetActionListener listener) {
        responseListener = new WeakReference<>(listener);
    }

    @Override
    public void setServiceRequestListener(TrackActionListener listener) {
        serviceListener = new WeakReference<>(listener);
    }

    public void requestAppSelection(Request request, TrackModel trackModel) {
        try (ScopedLock lock = request.getLockHandle()) {
            request.setPhase(RequestPhase.SelectAppRequested);

            // A missing or collected listener cancels the selection at once, so the handler is
            // still signalled. That path takes the request's lock handle again, which a reentrant
            // lock allows for the same thread.
            if (serviceListener == null) {
                Log.e(TAG, "mServiceRequestListener not set");
                onSelectionCancelled(request);
            } else {
                TrackActionListener listener = (TrackActionListener) serviceListener.get();
                if (listener != null) {
                    listener.onTrackChanged(request, trackModel);
                } else {
                    Log.e(TAG, "mServiceRequestListener not set");
                    onSelectionCancelled(request);
                }
            }
        }
    }

    void resetState(Request request) {
        try (ScopedLock lock = request.getLockHandle()) {
            request.setPhase(RequestPhase.None);
        }
    }

    void dispatchRequest(Request request) {
        SheetActionListener listener = (SheetActionListener) responseListener.get();
        if (listener != null) {
            listener.onActionStarted(request);
        }
    }

    void notifyFinished(Request request) {
        Log.d(TAG, "Finished notification requested (" + request.getState() + ")");

        SheetActionListener listener = (SheetActionListener) responseListener.get();
        if (listener != null) {
            listener.onActionFinished(request);
        }
    }

    void notifyProgress(Request request, int progress) {
        SheetActionListener listener = (SheetActionListener) responseListener.get();
        if (listener != null) {
            listener.onActionProgress(request, progress);
        }
    }
}
