/*
 * Runs DAW requests on the Looper it is given. A message of the handled code makes it take the
 * first CREATED request from the repository, start it and execute the Action mapped to its kind;
 * start, progress and finish are reported to DawService through posts to the main thread. During a
 * WriteSolDoc write, the worker may block in sheetSelector until the UI supplies an instrument
 * with setSelectedApp and then signalSelection; the wait is polled every second so that
 * cancelPending can end it. One RequestController is shared by all actions and reset after each
 * executed request, and it also turns file events and instrument-name lookups into toasts, media
 * scans and display names.
 */
package com.sec.musicstudio.daw;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;
import com.sec.musicstudio.R;
import com.sec.musicstudio.activation.AppRegistry;
import com.sec.musicstudio.common.image.ClassScopeKeys;
import com.sec.musicstudio.common.instrument.Instrument;
import com.sec.musicstudio.common.instrument.InstrumentRegistry;
import com.sec.musicstudio.daw.request.Request;
import com.sec.musicstudio.daw.request.RequestRepository;
import com.sec.musicstudio.daw.request.RequestState;
import com.sec.musicstudio.daw.writer.Action;
import com.sec.musicstudio.daw.writer.ExportProjectAction;
import com.sec.musicstudio.daw.writer.ImportAction;
import com.sec.musicstudio.daw.writer.SolDocWriteHandler;
import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.SolDocFactory;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.project.RequestController;
import com.sec.soloist.doc.project.ScWriterException;
import com.sec.soloist.doc.project.model.TrackModel;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class RequestHandler extends Handler {

    static final String logTag = ClassScopeKeys.scopeTag(RequestHandler.class);


    /**
     * Owning service; every notification from this handler is posted to it on the main thread.
     */
    final DawService dawService;

    /**
     * Source of queued requests; only those in the CREATED state are picked up.
     */
    private final RequestRepository requestStore;

    /**
     * Posts UI work such as toasts, notifications and selection prompts from the worker to the
     * main thread.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Instrument chosen by the user, written via setSelectedApp and read by the worker after the
     * signal; it is never cleared here, so a previous choice is still there at the next selection.
     */
    final AtomicReference selectedApp = new AtomicReference<>();

    /**
     * Guards selectionSignalled and backs selectionCondition; cancelPending also takes it briefly.
     */
    private final Lock lock = new ReentrantLock();

    private final Condition selectionCondition = lock.newCondition();

    /** Set by signalSelection and consumed by awaitSelection; guarded by {@link #lock}. */
    private boolean selectionSignalled;

    /**
     * Shared by all three actions and reset after each executed request; its overrides add UI
     * feedback on top of the base callbacks.
     */
    final RequestController requestController = new RequestController() {

        @Override
        public void onFileNotFound(final String filePath) {
            super.onFileNotFound(filePath);
            // A toast has to be shown on the main thread, so it is posted; the path is formatted
            // into the message template.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    final Context context = dawService.getApplicationContext();
                    final String errorText = String.format(context.getResources().getString(R.string.daw_import_file_not_found), filePath);
                    Toast.makeText(context, errorText, Toast.LENGTH_LONG).show();
                }
            });
        }

        @Override
        public void onFileAdded(final String filePath) {
            super.onFileAdded(filePath);
            // Newly written files are passed to the media scanner through FileUtils.
            FileUtils.mediaScanFile(filePath);
        }

        @Override
        public String onInstrumentNameRequested(final ISheet sheet) {
            final Context context = dawService.getApplicationContext();
            String instName = null;
            // Lookup order: the PackageName extra is matched in InstrumentRegistry first,
            // otherwise the first app info registered for that package is used. Any miss, for
            // example a sheet without the extra, falls back to the literal "Instrument".
            final String instPackage = sheet.getExtra("PackageName");
            if (null != instPackage) {
                if (InstrumentRegistry.hasName(instPackage)) {
                    final Instrument instrument = InstrumentRegistry.findByName(instPackage);
                    if (null != instrument) {
                        instName = instrument.getTitle(context);
                    }
                } else {
                    final List infoList = AppRegistry.getInstance().getAppInfosByPackage(instPackage);
                    if (null != infoList && infoList.size() > 0) {
                        final SapaAppInfo sapaAppInfo = (SapaAppInfo) infoList.get(0);
                        instName = sapaAppInfo.getName();
                    }
                }
            }
            return null == instName ? "Instrument" : instName;
        }
    };

    /**
     * Progress arrives on the worker thread and is forwarded to DawService on the main thread.
     */
    private final ProgressListener progressListener = new ProgressListener() {
        @Override public void onProgress(final Request request, final int progress) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dawService.notifyProgress(request, progress);
                }
            });
        }
    };

    /**
     * Blocks the worker thread inside the write action until the UI answers or the request is
     * cancelled.
     */
    private final SheetSelector sheetSelector = new SheetSelector() {

        /** Sends a request for application selection and waits until the selection
         * is signalled to the handler. Returns {@code null} if the request gets cancelled
         * while waiting or if no application has been selected.
         *
         * @param request the parent import request which is being run
         * @param trackModel the track model the application sheet has to be created for
         * @throws ScWriterException if import fails
         */
        @Override public ISheet selectSheet(final Request request, final TrackModel trackModel) throws ScWriterException {
            Log.d(logTag, "Sending app selection request to the user");
            // Any stale signal is cleared before the prompt is posted, so only a signal sent after
            // this point counts.
            lock.lock();
            try {
                selectionSignalled = false;
            } finally {
                lock.unlock();
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dawService.requestAppSelection(request, trackModel);
                }
            });

            Log.d(logTag, "Waiting for user to select application");
            // Polls in one-second slices. A timeout ends the wait only if the shared controller
            // was cancelled, in which case DawService resets the request state and null is
            // returned; otherwise the wait goes on with no limit.
            for (;;) {
                if (!awaitSelection(1000, TimeUnit.MILLISECONDS)) {
                    if (requestController.isCancelled()) {
                        dawService.resetState(request);
                        return null;
                    }
                } else {
                    break;
                }
            }

            // A signal with no instrument set means nothing was picked, and null is returned.
            final Instrument instrument = (Instrument) selectedApp.get();
            if (null == instrument) {
                Log.w(logTag, "No app has been selected/found!");
                return null;
            }
            // The target document is looked up under a fixed key; if it is missing, the import
            // fails with ScWriterException.
            final ISolDoc solDoc = SolDocFactory.getInst().findDoc("main_soldoc_key");
            if (null == solDoc) {
                throw new ScWriterException("SolDoc not found - cannot import track");
            }
            Log.d(logTag, "Application selected: " + instrument.getTitle(dawService.getApplicationContext()));
            return instrument.createSheets(solDoc);
        }
    };

    /**
     * Unmodifiable EnumMap from ActionType to Action, built once in the constructor.
     */
    private final Map commandMap;

    public RequestHandler(final DawService dawService, final Looper looper, final RequestRepository requestStore) {
        super(looper);
        this.dawService = dawService;
        this.requestStore = requestStore;
        final Map builder = new EnumMap<>(ActionType.class);

        final ImportAction importAction = new ImportAction();
        // Only the write handler gets the progress listener and sheet selector; export gets just
        // the controller, and import gets neither.
        final SolDocWriteHandler solDocWriteHandler = new SolDocWriteHandler(requestController, progressListener, sheetSelector);
        final ExportProjectAction exportAction = new ExportProjectAction(requestController);
        builder.put(ActionType.ReadExternal, importAction);
        builder.put(ActionType.WriteSolDoc, solDocWriteHandler);
        builder.put(ActionType.WriteExternal, exportAction);
        commandMap = Collections.unmodifiableMap(builder);
    }

    @Override public void handleMessage(final Message msg) {
        // Only this message code triggers processing, and each message handles at most one
        // request.
        if (24576 == msg.what) {
            final List requestList = requestStore.findByState(RequestState.CREATED);
            if (requestList.isEmpty()) {
                Log.d(logTag, "Nothing to process (no request in CREATED state)");
                return;
            }

            // Any other CREATED requests stay in the repository for a later message.
            if (1 < requestList.size())
                Log.w(logTag, "More than single request is pending! Not supported, processing first one.");

            final Request request = (Request) requestList.get(0);
            // The state change is made under the request lock, the same lock the fragment holds
            // for its RUNNING checks.
            try (ScopedLock ignored = request.getLockHandle()) {
                request.start();
            }
            notifyStarted(request);
            // An unmapped kind is failed with InvalidState and still reported as finished; the
            // controller is not reset on this path.
            final Action action = (Action) commandMap.get(request.getKind());
            if (null == action) {
                Log.e(logTag, "Action: 16842797 is not supported - no command handler");
                try (ScopedLock ignored = request.getLockHandle()) {
                    request.fail(DocumentError.InvalidState);
                }
                notifyFinished(request);
                return;
            }

            // execute runs synchronously on this thread; the finish notice is posted before the
            // shared controller is reset for the next request.
            action.execute(request);
            notifyFinished(request);
            /* Reset shared request controller */
            requestController.reset();
        } else {
            Log.w(logTag, "Unsupported message type: " + msg.what);
        }
    }

    /**
     * Cancel all pending requests.
     */
    public void cancelPending() {
        // Marks the shared controller cancelled, which the selection wait notices within one poll.
        // The lock is then taken and released at once, which waits for any thread that holds it at
        // that moment.
        requestController.cancel();
        try {
            lock.lockInterruptibly();
            lock.unlock();
        } catch(InterruptedException e) {
            Log.d(logTag, "Interrupted while acquiring the lock");
        }
    }

    /**
     * Used to wake up request processor typically after user has selected the application to
     * be used for importing file from track.
     */
    public void signalSelection() {
        lock.lock();
        try {
            // The flag is set before the signal, so a signal that arrives between two waits is not
            // lost: the next awaitSelection sees the flag and returns without waiting.
            selectionSignalled = true;
            selectionCondition.signal();
        } finally {
            lock.unlock();
        }
    }

    public void setSelectedApp(final Instrument instrument) {
        // Must happen before signalSelection so the worker sees the choice when it wakes.
        selectedApp.set(instrument);
    }

    /**
     * Blocks waiting for application selection signal up to the limit of {@code timeout} value.
     *
     * @return {@code true} if the {@link #signalSelection()} received and passed condition check.
     */
    public boolean awaitSelection(long timeout, TimeUnit timeUnit) {
        // Returns true only if the flag was set, and clears it in the same step. A timeout or
        // spurious wakeup without the flag returns false, and an interruption is swallowed and
        // also returns false, so callers simply poll again.
        lock.lock();
        try {
            if (!selectionSignalled) {
                selectionCondition.await(timeout, timeUnit);
            }
            final boolean signalled = selectionSignalled;
            selectionSignalled = false;
            return signalled;
        } catch(InterruptedException ignored) {
        } finally {
            lock.unlock();
        }
        return false;
    }

    private void notifyFinished(final Request request) {
        Log.d(logTag, "notifyFinish");
        // Posting to the main looper keeps the start and finish notices in the order the worker
        // issued them.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dawService.notifyFinished(request);
            }
        });
    }

    private void notifyStarted(final Request request) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dawService.dispatchRequest(request);
            }
        });
    }
}
