/*
 * Binds the host activity to DawService, starts import and export requests on it, and relays the
 * service's callbacks back to the activity. On attach it binds and keeps the activity as a weakly
 * held DawInteractionListener; once connected, the service gets trackListener and requestListener.
 * Starting a request takes a wake lock and may show a progress dialog; the finish callback
 * dismisses the dialog, releases the lock and passes the request to the listener. A selection
 * callback that arrives while the fragment is not resumed is parked in pendingTrackModel and
 * replayed from onResume. The user's choice goes back through setSelectedApp followed by
 * sendSelectionResponse.
 */
package com.sec.musicstudio.daw;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import com.sec.musicstudio.common.image.ClassScopeKeys;
import com.sec.musicstudio.common.instrument.Instrument;
import com.sec.musicstudio.daw.request.Request;
import com.sec.musicstudio.daw.request.RequestFactory;
import com.sec.musicstudio.daw.request.RequestState;
import com.sec.soloist.doc.project.ProjectType;
import com.sec.soloist.doc.project.model.TrackModel;

import java.lang.ref.WeakReference;
import java.security.InvalidParameterException;

/**
 * A Fragment class used to bind to the import service.
 */
public class DawServiceFragment extends Fragment implements DialogListener {

    public static final String simpleName = DawServiceFragment.class.getSimpleName();

    /**
     * Use the same tag for log calls.
     */
    static final String logTag = ClassScopeKeys.scopeTag(DawServiceFragment.class);

    /**
     * Weak reference to the listener, which is the activity the fragment is attached to.
     */
    volatile WeakReference listenerRef;

    /**
     * Set in onServiceConnected and cleared on disconnect or unbind; dispatchSelectionRequest and
     * sendSelectionResponse check it for null before use.
     */
    volatile DawServiceApi serviceController;

    /**
     * Track model from a selection callback that arrived while the fragment was not resumed; it is
     * held weakly, so once collected it yields no dispatch.
     */
    WeakReference pendingTrackModel;

    /**
     * Instrument chosen by the user, sent by sendSelectionResponse(true); null if setSelectedApp
     * was never called.
     */
    private volatile Instrument selectedApp;

    /**
     * Non-null only while a lock taken by acquireWakeLock is held; the synchronized acquire and
     * release methods guard it with this fragment's monitor.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * Most recent request started here; each import call replaces it, and cancel, resume and
     * selection responses all act on it.
     */
    private Request request;

    /**
     * Set by startRequest; onActionStarted shows the progress dialog only when it is true, which
     * holds for file and track imports but not for project export.
     */
    boolean showProgress = false;

    /**
     * Request lifecycle callbacks, registered with the service as the response listener in
     * onServiceConnected.
     */
    final SheetActionListener requestListener = new SheetActionListener() {

        @Override
        public void onActionStarted(final Request request) {
            Log.d(logTag, "Received request updated notification: " + request.getState());
            if (showProgress) {
                // The state is checked under the request's lock, so a request that has already
                // finished or been cancelled opens no dialog.
                try (ScopedLock ignored = request.getLockHandle()) {
                    if (RequestState.RUNNING.equals(request.getState())) {
                        // The dialog is tagged with ProgressDialogFragment.TAG so
                        // findProgressDialog can later update and dismiss it; this fragment
                        // becomes its listener for cancel and dismiss.
                        final ProgressDialogFragment fragment = ProgressDialogFragment.newInstance(request.getKind());
                        fragment.setListener(DawServiceFragment.this);
                        fragment.show(getFragmentManager(), ProgressDialogFragment.TAG);
                    }
                }
            }
        }

        @Override
        public void onActionProgress(Request request, int progress) {
            Log.d(logTag, "Received on progress notification: " + progress);
            // No dialog exists when showProgress was false, so progress updates are then dropped.
            final ProgressDialogFragment fragment = findProgressDialog();
            if (null != fragment)
                fragment.setProgress(progress);
        }

        @Override public void onActionFinished(final Request request) {
            Log.d(logTag, "Received finish notification: " + request.getState());
            // Dialog and wake lock are cleaned up before the listener is told, whatever the final
            // state of the request.
            dismissProgressDialog();
            releaseWakeLock();
            // listenerRef is null after onDetach and its referent may already be collected, so
            // both cases are checked.
            if (listenerRef != null) {
                final DawInteractionListener listener = (DawInteractionListener) listenerRef.get();
                if (null != listener) listener.onRequestFinished(request);
            }
        }
    };

    /**
     * Receives the service's request to choose an instrument for a track; registered in
     * onServiceConnected.
     */
    final TrackActionListener trackListener = new TrackActionListener() {
        @Override public void onTrackChanged(final Request request, final TrackModel trackModel) {
            // UI is not shown from a paused fragment: the model is stored and replayed by
            // resumePendingRequest in onResume. A second callback before resume overwrites the
            // first.
            if (!isResumed()) {
                Log.d(logTag, "Fragment is not resumed - store mTrackModel");
                pendingTrackModel = new WeakReference<>(trackModel);
            } else {
                dispatchSelectionRequest(request, trackModel);
            }
        }
    };

    /**
     * Forwards to the host only when the service is connected and the request is in the
     * SelectAppRequested phase; requests in any other phase are ignored.
     */
    private void dispatchSelectionRequest(final Request request, final TrackModel trackModel) {
        if (null == serviceController) {
            Log.w(logTag, "Action requested while mServiceController == null");
        } else if (RequestPhase.SelectAppRequested.equals(request.getPhase())) {
            // Without a live host to ask, the selection is reported to the service as cancelled.
            if (listenerRef != null) {
                final DawInteractionListener listener = (DawInteractionListener) listenerRef.get();
                if (null != listener) {
                    Log.d(logTag, "onDawInstrumentSelectionRequested");
                    listener.onSelectionRequested(trackModel);
                    return;
                }
            }
            Log.d(logTag, "appSelectionCancelResponse");
            serviceController.onSelectionCancelled(request);
        }
    }

    /** Release the DAW service in onDetach. */
    @Override public void onDetach() {
        super.onDetach();
        Log.v(logTag, "onDetach");
        // Order matters: the request is cancelled while serviceController is still set, because
        // unbindDawService clears it; the wake lock is released here as well as in
        // onActionFinished.
        cancelRequest();
        unbindDawService();
        listenerRef = null;
        releaseWakeLock();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        Log.v(logTag, "onAttach");
        // The host must implement DawInteractionListener; any other context fails the attach with
        // InvalidParameterException.
        if (!(context instanceof DawInteractionListener)) {
            throw new InvalidParameterException("Given context must implement OnDawInteractionListener interface!");
        }
        bindDawService();

        listenerRef = new WeakReference<>((DawInteractionListener) context);
    }

    /**
     * Activity overload of the attach callback with the same contract: bind, check the interface,
     * keep a weak reference to the host.
     */
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        Log.v(logTag, "onAttach");
        bindDawService();

        if (!(activity instanceof DawInteractionListener)) {
            throw new InvalidParameterException("Given activity must implement OnDawInteractionListener interface!");
        }

        listenerRef = new WeakReference<>((DawInteractionListener) activity);
    }

    /**
     * Dialog callback (this fragment is the progress dialog's listener): cancelling the dialog
     * cancels the running request.
     */
    @Override public void onCancelled() {
        cancelRequest();
    }

    /**
     * Nothing to do here; cleanup happens in onActionFinished.
     */
    @Override public void onDismissed() {
    }

    /**
     * Resume pending track model from importer.
     */
    @Override public void onResume() {
        super.onResume();
        Log.v(logTag, "onResume");
        resumePendingRequest();
        // A dialog left showing with no running request is closed, for example when no request
        // exists or it has already ended.
        if (null == request || !RequestState.RUNNING.equals(request.getState())) {
            dismissProgressDialog();
        }
    }

    /**
     * Handle the command which was requested by the Import service,
     * which had to be postponed until the activity gets resumed.
     */
    public void resumePendingRequest() {
        // Needs both a current request and a parked model; if the weak model was collected, the
        // reference stays set and only the log line runs.
        if (request != null && pendingTrackModel != null) {

            final TrackModel trackModel = (TrackModel) pendingTrackModel.get();
            if (trackModel != null) {
                // The RUNNING check happens under the request lock, so a request that ended while
                // the fragment was paused is not replayed, yet the parked model is still cleared.
                try (ScopedLock ignored = request.getLockHandle()) {
                    if (RequestState.RUNNING.equals(request.getState())) {
                        dispatchSelectionRequest(request, trackModel);
                    } else {
                        Log.d(logTag, "Request is not running");
                    }
                }
                pendingTrackModel = null;
                return;
            }
        }
        Log.d(logTag, "No pending requests");
    }

    /**
     * Handle the selected application from list. The result will be sent back to the import service.
     *
     * @param selected {@code true} if user has actually selected something from list, {@code false}
     *                              otherwise.
     */
    public void sendSelectionResponse(final boolean selected) {
        // With no connection the answer is dropped with an error log, and the service gets neither
        // a response nor a cancellation.
        if (null == serviceController) {
            Log.e(logTag, "sendAppSelectedResponse while mServiceController is null");
            return;
        }
        Log.d(logTag, "Sending selected instrument response (" + selected + ')');
        // true sends selectedApp, which may be null; false reports a cancellation for the current
        // request.
        if (selected) {
            serviceController.onSelectionResponse(request, selectedApp);
        } else {
            serviceController.onSelectionCancelled(request);
        }
    }

    /**
     * Set the application selected by user on list. This is to be sent to the import service
     * when calling {@link #sendSelectionResponse(boolean)}.
     */
    public void setSelectedApp(final Instrument instrument) {
        selectedApp = instrument;
    }

    /**
     * Bind to the the import service to establish two-way relationship between the activity
     * and the import service.
     */
    private void bindDawService() {
        final Activity activity = getActivity();
        // BIND_AUTO_CREATE creates the service if needed; serviceController is set only later,
        // when onServiceConnected runs.
        activity.bindService(new Intent(activity, DawService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Unbinds from service and releases service controller interface.
     */
    private void unbindDawService() {
        // serviceController is cleared here because Android does not call onServiceDisconnected
        // after a deliberate unbind.
        getActivity().unbindService(serviceConnection);
        serviceController = null;
    }

    /**
     * The service connection to be used to bind to / unbind from the import service.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {

        /**
         * Acquire the service controller and register listener with the DAW service.
         */
        @Override
        public void onServiceConnected(final ComponentName componentName, final IBinder iBinder) {
            Log.d(logTag, "Connected to the DAW service");
            // The cast requires the service's local DawBinder; both listeners are registered again
            // on every connection.
            final DawBinder binder = (DawBinder) iBinder;
            serviceController = binder.getService();
            serviceController.setServiceRequestListener(trackListener);
            serviceController.setResponseListener(requestListener);
        }

        /**
         * Release the service controller.
         */
        @Override
        public void onServiceDisconnected(final ComponentName componentName) {
            Log.d(logTag, "Disconnected from the DAW service");
            // Called only on unexpected loss of the service; later calls then see a null
            // controller.
            serviceController = null;
        }
    };

    /**
     * Cancels the current running request (if any).
     */
    public void cancelRequest() {
        if (null == request) {
            Log.v(logTag, "Current request is null - cannot cancel.");
            return;
        }
        // The RUNNING check and the cancellation happen under the request lock. The service's
        // current job is cancelled first, then the request is marked cancelled.
        try (ScopedLock ignored = request.getLockHandle()) {
            if (RequestState.RUNNING.equals(request.getState())) {
                Log.d(logTag, "Cancel request: " + request.getKind());
                serviceController.cancelCurrent();
                request.cancel();
            }
        }
    }

    /**
     * Starts reading the external file at the given path.
     *
     * @param filePath file path on storage
     */
    public void importFile(final String filePath) {
        // ReadExternal request shown with a progress dialog; it replaces the current request
        // reference.
        request = RequestFactory.getInstance().createReadExternal(filePath);
        startRequest(request, true);
    }

    public void importTracks(final boolean[] selectedTracks, final boolean useInstrument) {
        // WriteSolDoc request shown with a progress dialog; it replaces the current request
        // reference.
        request = RequestFactory.getInstance().createWriteSolDoc(selectedTracks, useInstrument);
        startRequest(request, true);
    }

    public void importProject(String path, boolean[] selectedTracks, ProjectType projectType) {
        // WriteExternal export runs without a progress dialog.
        request = RequestFactory.getInstance().createWriteExternal(path, selectedTracks, projectType);
        startRequest(request, false);
    }

    private void startRequest(Request request, boolean showProgress){
        // The wake lock is taken before queueing, and onActionFinished or onDetach releases it.
        acquireWakeLock();
        // A single flag, so it follows whichever request was started last.
        this.showProgress = showProgress;
        serviceController.addRequest(request);
    }

    private synchronized void acquireWakeLock() {
        // At most one lock object exists: a second start while it is held reuses it, and one
        // release frees it.
        if (null == wakeLock) {
            final PowerManager manager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
            // PARTIAL_WAKE_LOCK combined with an extra flag; acquire() has no timeout, so the lock
            // stays held until releaseWakeLock.
            wakeLock = manager.newWakeLock((PowerManager.PARTIAL_WAKE_LOCK | 0x20000000), "DAW Import WakeLock");
            wakeLock.acquire();
        }
    }

    final synchronized void releaseWakeLock() {
        // Idempotent: calls from both onActionFinished and onDetach release the lock only once.
        if (null != wakeLock) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    final ProgressDialogFragment findProgressDialog() {
        final FragmentManager manager = getFragmentManager();
        // getFragmentManager returns null while the fragment is not attached, so this returns null
        // instead of throwing.
        return null == manager ? null : (ProgressDialogFragment) manager.findFragmentByTag(ProgressDialogFragment.TAG);
    }

    final void dismissProgressDialog() {
        final ProgressDialogFragment fragment = findProgressDialog();
        if (null != fragment) {
            Log.v(logTag, "Dismiss progress dialog");
            fragment.dismiss();
        }
    }
}
