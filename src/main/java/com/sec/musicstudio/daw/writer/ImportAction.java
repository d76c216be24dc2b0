/*
 * Imports an external project into the main document through the DawImportManager singleton. The
 * request is finished on success and failed with ScReaderException when loading throws.
 */
package com.sec.musicstudio.daw.writer;

import android.util.Log;

import com.sec.musicstudio.common.image.ClassScopeKeys;
import com.sec.musicstudio.daw.DocumentError;
import com.sec.musicstudio.daw.ScopedLock;
import com.sec.musicstudio.daw.request.ReadExternalParams;
import com.sec.musicstudio.daw.request.Request;
import com.sec.musicstudio.daw.request.RequestState;
import com.sec.soloist.doc.SolDocFactory;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.project.DawImportManager;

public class ImportAction implements Action {

    private static final String TAG = ClassScopeKeys.scopeTag(ImportAction.class);

    @Override
    public void execute(Request request) {
        Log.d(TAG, "Executing action");
        ISolDoc doc = SolDocFactory.getInst().findDoc("main_soldoc_key");
        // A missing document fails with InvalidState before the manager is touched.
        if (doc == null) {
            try (ScopedLock lockHandle = request.getLockHandle()) {
                request.fail(DocumentError.InvalidState);
            }
        } else {
            ReadExternalParams params = (ReadExternalParams) request.getParams();
            DawImportManager importManager = DawImportManager.getInstance();
            // The manager is bound to the current document before loadModel reads the path taken
            // from ReadExternalParams.
            importManager.initialize(doc);
            try {
                importManager.loadModel(params.getPath());
                try (ScopedLock lockHandle2 = request.getLockHandle()) {
                    // Finish only if the request is still RUNNING; if it was cancelled or moved on
                    // in some other way during loading, its state is left as it is.
                    if (request.getState().equals(RequestState.RUNNING)) {
                        Log.d(TAG, "Request finished: " + request);
                        request.finish();
                    }
                }
            } catch (DawImportManager.Exception e) {
                Log.e(TAG, "Request failed: " + request, e);
                try (ScopedLock lockHandle3 = request.getLockHandle()) {
                    request.fail(DocumentError.ScReaderException);
                }
            }
        }
    }
}
