/*
 * Carries out a WriteSolDoc request against the document registered under the main SolDoc key. It
 * installs a sheets creator that defers to the SheetSelector for this request. It then runs the
 * import manager's full-project or track write with a listener that forwards progress and can
 * settle the request. If the listener did not settle the request, it does so from the write's
 * return value. Every state change happens while the request's lock handle is held.
 */
package com.sec.musicstudio.daw.writer;

import android.util.Log;

import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.image.ClassScopeKeys;
import com.sec.musicstudio.daw.DocumentError;
import com.sec.musicstudio.daw.ProgressListener;
import com.sec.musicstudio.daw.ScopedLock;
import com.sec.musicstudio.daw.SheetSelector;
import com.sec.musicstudio.daw.request.Request;
import com.sec.musicstudio.daw.request.WriteSolDocParams;
import com.sec.soloist.doc.SolDocFactory;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.project.DawImportManager;
import com.sec.soloist.doc.project.RequestController;
import com.sec.soloist.doc.project.ScProjectLoader;
import com.sec.soloist.doc.project.ScWriterException;
import com.sec.soloist.doc.project.SheetsCreatorInternal;
import com.sec.soloist.doc.project.model.TrackModel;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SolDocWriteHandler implements Action {
    private final static String LOG_TAG = ClassScopeKeys.scopeTag(SolDocWriteHandler.class);

    final ProgressListener progressReporter;
    private final RequestController requestController;
    final SheetSelector sheetFactory;

    public SolDocWriteHandler(RequestController requestController,
                              ProgressListener progressReporter,
                              SheetSelector sheetFactory) {
        this.progressReporter = progressReporter;
        this.requestController = requestController;
        this.sheetFactory = sheetFactory;
    }

    /**
     * Writes the selected tracks, or the full project, to the main SolDoc.
     */
    @Override
    public void execute(final Request request) {
        Log.d(LOG_TAG, "Executing action");

        // Without a document nothing can be written, so the request fails with InvalidState under
        // its lock before any params are read.
        ISolDoc doc = SolDocFactory.getInst().findDoc("main_soldoc_key");

        if (doc == null) {
            try (ScopedLock _lock = request.getLockHandle()) {
                request.fail(DocumentError.InvalidState);
            }
            return;
        }

        // The cast assumes the request was built by createWriteSolDoc; any other params type
        // throws ClassCastException here.
        WriteSolDocParams requestParams = (WriteSolDocParams) request.getParams();
        List<Boolean> selectedTracks = requestParams.getSelectedTracks();
        boolean writeFullProject = requestParams.isWriteFullProject();

        DawImportManager manager = DawImportManager.getInstance();

        // The manager is a shared singleton, so this replaces any earlier sheets creator; the
        // sheet for each track model is chosen with this request passed to the selector.
        manager.updateSheetsCreator(new SheetsCreatorInternal() {
            @Override
            public ISheet createSheets(TrackModel model) throws ScWriterException {
                return sheetFactory.selectSheet(request, model);
            }
        });

        // A final holder the anonymous listener can set, recording that onFinished or onCancelled
        // has already chosen the final state.
        final AtomicBoolean settledByListener = new AtomicBoolean(false);

        ScProjectLoader.OnProgressListener progressListener = new ScProjectLoader.OnProgressListener() {
            @Override
            public void onProgressUpdate(int progress) {
                // Progress is reported against this request without taking its lock, because the
                // request's state is not touched.
                progressReporter.onProgress(request, progress);
            }

            @Override
            public void onFinished() {
                try (ScopedLock _lock = request.getLockHandle()) {
                    settledByListener.set(true);
                    request.finish();
                }
            }

            @Override
            public void onCancelled() {
                try (ScopedLock _lock = request.getLockHandle()) {
                    settledByListener.set(true);
                    request.cancel();
                }
            }
        };

        boolean result;
        if (writeFullProject){
            result = manager.writeProjectToSolDoc(selectedTracks, progressListener, requestController);
            // After a full-project write, the tempo, the metronome count-in (1 step when enabled,
            // else 0) and the beat count and length are copied from the document into the studio
            // settings, even when the write returned false.
            StudioSettings settings = StudioSettings.getInstance();
            settings.setBpm(doc.getBPM(), doc);
            settings.setCountInStep(doc.isMetronomeEnabled() ? 1 : 0);
            settings.setBeat(doc.getBeatCnt(),doc.getBeatLength(),doc);
        } else {
            result = manager.writeTracksToSolDoc(selectedTracks, progressListener, requestController);
        }

        Log.d(LOG_TAG, "Write to SolDoc command has finished: " + result);

        // The final state comes from the write's return value unless the listener callbacks
        // already set it. True finishes the request; false fails it with ScWriterFailure.
        try (ScopedLock _lock = request.getLockHandle()) {
            // Returning here keeps a CANCELLED or FINISHED state set by the listener from being
            // overwritten by finish or fail, since both accept any state.
            if (settledByListener.get()) {
                return;
            }
            if (result) {
                request.finish();
            } else {
                request.fail(DocumentError.ScWriterFailure);
            }
        }
    }
}
