/*
 * Exports the main document as a project. It checks that the document has instrument sheets, loads
 * its model, copies audio files and writes the model into an internal staging directory, then
 * moves that directory to its final location on the SD card or in external storage. Every outcome
 * ends the request with fail, cancel or finish, each called while holding the request's lock
 * handle in try-with-resources. The shared RequestController is polled for cancellation between
 * the long steps and is also passed to the copy and write calls.
 */
package com.sec.musicstudio.daw.writer;

import android.util.Log;

import com.sec.musicstudio.common.image.ClassScopeKeys;
import com.sec.musicstudio.daw.DocumentError;
import com.sec.musicstudio.daw.InstrumentMapper;
import com.sec.musicstudio.daw.ScopedLock;
import com.sec.musicstudio.daw.request.Request;
import com.sec.musicstudio.daw.request.WriteExternalParams;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.DocumentUtils;
import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.SolDocFactory;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.project.RequestController;
import com.sec.soloist.doc.project.ScProjectLoader;
import com.sec.soloist.doc.project.ScReaderException;
import com.sec.soloist.doc.project.model.ScModel;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class ExportProjectAction implements Action {

    private static final String TAG = ClassScopeKeys.scopeTag(ExportProjectAction.class);

    /**
     * Source of the cancellation flag that is read between export steps; it is also passed to the
     * copy and write calls.
     */
    private final RequestController requestController;

    public ExportProjectAction(RequestController requestController) {
        this.requestController = requestController;
    }

    @Override
    public void execute(Request request) {
        Log.d(TAG, "Executing action");
        ISolDoc doc = SolDocFactory.getInst().findDoc("main_soldoc_key");
        // A missing document, a null sheet array and a list with no instrument sheets all end in
        // the same InvalidState failure, before any file is touched.
        if (doc == null) {
            failWithInvalidState(request);
        } else {
            ISheet[] sheets = doc.getSheets();
            if (sheets == null) {
                failWithInvalidState(request);
            } else {
                List instrumentList = InstrumentMapper.toInstrumentList(sheets);
                if (instrumentList.isEmpty()) {
                    failWithInvalidState(request);
                } else {
                    // The params must be WriteExternalParams, or the cast throws. Files are first
                    // built at the internal path derived from outputPath and are moved to
                    // outputPath's final location only after writing succeeds.
                    WriteExternalParams params = (WriteExternalParams) request.getParams();
                    String outputPath = params.getOutputPath();
                    String localOutputPath = Config.getDawInternalPath(outputPath);
                    ScProjectLoader scLoader = new ScProjectLoader(doc);
                    try {
                        ScModel model = scLoader.loadModelFromSoundcamp();
                        if (model == null) {
                            Log.e(TAG, "Model could not be loaded from project " + localOutputPath);
                            try (ScopedLock lockHandle = request.getLockHandle()) {
                                request.fail(DocumentError.ModelNotLoaded);
                            }
                        } else if (this.requestController.isCancelled()) {
                            try (ScopedLock lockHandle = request.getLockHandle()) {
                                request.cancel();
                            }
                        } else if (FileUtils.makeDirectories(new File(localOutputPath))) {
                            try {
                                ScProjectLoader.copyAudioFilesToDirectory(model, localOutputPath,
                                        params.getSelectedItems(), this.requestController);
                            } catch (IOException e) {
                                try (ScopedLock lockHandle = request.getLockHandle()) {
                                    request.fail(DocumentError.FileAccessFailed);
                                }
                                // The return stops the export here; without it the code would go
                                // on to write the model after the request has already failed.
                                return;
                            }
                            if (this.requestController.isCancelled()) {
                                try (ScopedLock lockHandle = request.getLockHandle()) {
                                    request.cancel();
                                }
                            } else if (scLoader.writeModelToDisk(params.getProjectType(), model,
                                    localOutputPath,
                                    params.getSelectedItems(),
                                    instrumentList,
                                    this.requestController)) {
                                // The destination depends on Config.isSaveToSD(): the staging
                                // directory moves either to outputPath itself or to the external
                                // storage path built from it. A false result from either move
                                // fails the request with FileAccessFailed.
                                boolean moveSuccessful;
                                if (Config.isSaveToSD()) {
                                    moveSuccessful = DocumentUtils.moveDirectory(localOutputPath, outputPath);
                                } else {
                                    moveSuccessful = FileUtils.moveMediaDirectory(localOutputPath,
                                            Config.getDawExternalStoragePath(outputPath));
                                }
                                if (!moveSuccessful) {
                                    try (ScopedLock lockHandle = request.getLockHandle()) {
                                        request.fail(DocumentError.FileAccessFailed);
                                    }
                                } else {
                                    try (ScopedLock lockHandle = request.getLockHandle()) {
                                        // Cancellation is checked once more while the lock is
                                        // held, so this final check and the cancel or finish call
                                        // happen together. A cancel that arrives during the move
                                        // still wins over finish.
                                        if (this.requestController.isCancelled()) {
                                            request.cancel();
                                        } else {
                                            request.finish();
                                        }
                                    }
                                }
                            } else {
                                Log.w(TAG, "Writing model to storage failed");
                                try (ScopedLock lockHandle = request.getLockHandle()) {
                                    request.fail(DocumentError.ScWriterFailure);
                                }
                            }
                        } else {
                            Log.e(TAG, "Output directory could not be created");
                            try (ScopedLock lockHandle = request.getLockHandle()) {
                                request.fail(DocumentError.FileAccessFailed);
                            }
                        }
                    } catch (ScReaderException e2) {
                        // Reached from an ScReaderException thrown anywhere in the outer try. An
                        // IOException from copying is handled separately above and never gets
                        // here.
                        Log.d(TAG, "Could not export Soundcamp project", e2);
                        try (ScopedLock lockHandle = request.getLockHandle()) {
                            request.fail(DocumentError.ScReaderException);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared exit for the three precondition checks; like every other state change here, it takes
     * the lock before failing.
     */
    private void failWithInvalidState(Request request) {
        try (ScopedLock lockHandle = request.getLockHandle()) {
            request.fail(DocumentError.InvalidState);
        }
    }
}
