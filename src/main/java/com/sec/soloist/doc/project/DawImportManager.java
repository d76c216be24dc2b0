package com.sec.soloist.doc.project;

import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.HistoryManager;
import com.sec.soloist.doc.iface.IRollbackObserver;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.project.model.ScModel;
import com.sec.soloist.doc.project.model.TrackModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Manager providing interface for import in DAW projects into SolDoc. This is high level class.
 */
public class DawImportManager {

    /**
     * Prefix shared with other classes in this package, for filtering the log output.
     */
    private static final String TAG = "sc:j:" + DawImportManager.class.getSimpleName();

    /**
     * Maps to Unknown, which is the same result getProjectType gives for any extension that is not
     * listed.
     */
    private static final String NO_EXTENSION = "";

    // Singleton
    private static DawImportManager sInstance;

    private boolean mInitialized = false;
    private ScModel mModel;
    ScProjectLoader mLoader;

    // Extension to project type mapping
    private static final Map sExtensionMap;
    static {
        // Keys must be lower case, because getProjectType lower-cases the extension before the
        // lookup.
        final Map m = new HashMap();
        m.put("als", ProjectType.ExternalAbleton);
        m.put("rpp", ProjectType.ExternalReaper);
        m.put("la", ProjectType.SoundcampSerialized);
        m.put("scp", ProjectType.SoundcampXml);
        m.put(NO_EXTENSION, ProjectType.Unknown);
        // Unmodifiable, so the table is fixed once the class is loaded.
        sExtensionMap = Collections.unmodifiableMap(m);
    }

    /**
     * A synchronized lazy singleton. The loader and the loaded model are shared by every caller in
     * the process.
     */
    public synchronized static DawImportManager getInstance() {
        if (sInstance == null) {
            sInstance = new DawImportManager();
        }
        return sInstance;
    }

    private DawImportManager() {}

    /**
     * Lets the project and track writers share the transaction and rollback handling in
     * writeToSolDoc.
     */
    interface WriteMethod {
        boolean write(ScModel scModel, List descriptors, ScProjectLoader.OnProgressListener listener,
                      RequestController requestController);
    }

    /**
     * @return number of tracks that can be written (i.e. have content type other than UNKNOWN).
     */
    public int countSupportedTracks() {
        int count = 0;
        // getModel throws IllegalStateException if initialize or loadModel has not been called.
        for (TrackModel t : getModel().tracks) {
            if (!TrackModel.ContentType.UNKNOWN.equals(t.contentType)) {
                count++;
            }
        }
        return count;
    }

    /**
     * @return imported DAW project model.
     * @throws IllegalStateException when model has not been loaded yet
     */
    public ScModel getModel() {
        if (!mInitialized) {
            throw new IllegalStateException("Not initialized yet, call initialize(...) first.");
        }
        if (mModel == null) {
            throw new IllegalStateException("Model not loaded yet, call loadModel(path) first.");
        }
        return mModel;
    }

    /**
     * Initialize import manager for SolDoc to import to. This must be called before first use of this class.
     *
     * @param solDoc Document to import Project into.
     */
    public void initialize(ISolDoc solDoc) {
        // Calling this again replaces the loader, but any model that was already loaded is kept.
        mLoader = new ScProjectLoader(solDoc);
        mInitialized = true;
    }

    /**
     * Load model from given DAW project file.
     *
     * @param projectPath File path to DAW project.
     * @throws Exception                 when model cannot be imported
     * @throws IllegalStateException     when loader has not been initialized yet
     */
    public void loadModel(String projectPath) throws DawImportManager.Exception {
        if (!mInitialized) {
            throw new IllegalStateException("Not initialized yet, call initialize(...) first.");
        }
        // Select reader and model type by extension
        final ProjectType type = getProjectType(projectPath);
        // Checked before the loader is used, so an unsupported extension fails with a
        // DawImportManager.Exception carrying the path.
        if (ProjectType.Unknown.equals(type)) {
            throw new DawImportManager.Exception("Cannot import project (unsupported project type)", projectPath);
        }
        // model loader
        try {
            // If loading throws, mModel keeps its previous value.
            mModel = mLoader.loadModel(type, projectPath);
        } catch (ScReaderException e) {
            throw new DawImportManager.Exception("Failed to import project", projectPath, e);
        }
    }

    /**
     * Write track(s) into given sheets directly to SolDoc. Initialize and loadModel MUST be called before this method.
     *
     * @param descriptors The list defining what tracks are written into what sheets.
     * @param listener    progress listener
     * @param controller  import task controller (cancelling etc.)
     * @return true if no errors occurred, false otherwise
     */
    public boolean writeProjectToSolDoc(List descriptors, ScProjectLoader.OnProgressListener listener,
                          RequestController controller) {
        return writeToSolDoc(new WriteMethod() {
            @Override
            public boolean write(ScModel scModel, List descriptors, ScProjectLoader.OnProgressListener listener,
                                 RequestController requestController) {
                return mLoader.writeProjectToSolDoc(scModel, descriptors, listener, requestController);
            }
        }, descriptors, listener, controller);
    }

    /**
     * Write tracks (or subtracks) into given sheets directly to SolDoc. Initialize and loadModel MUST be called before this method.
     *
     * @param descriptors The list defining what tracks are written into what sheets.
     * @param listener    progress listener
     * @param controller  import task controller (cancelling etc.)
     * @return true if no errors occurred, false otherwise
     */
    public boolean writeTracksToSolDoc(List descriptors, ScProjectLoader.OnProgressListener listener,
                             RequestController controller) {
        return writeToSolDoc(new WriteMethod() {
            @Override
            public boolean write(ScModel scModel, List descriptors, ScProjectLoader.OnProgressListener listener,
                                 RequestController requestController) {
                return mLoader.writeTracksToSolDoc(scModel, descriptors, listener, requestController);
            }
        }, descriptors, listener, controller);
    }

    private boolean writeToSolDoc(WriteMethod writer, List descriptors, ScProjectLoader.OnProgressListener listener,
                          RequestController controller) {
        if (!mInitialized) {
            throw new IllegalStateException("Not initialized yet, call initialize(...) first.");
        }
        if (mModel == null) {
            throw new IllegalStateException("Model not loaded yet, call loadModel(path) first.");
        }
        // open a History Manager transaction for the import
        HistoryManager accessor = HistoryManager.getInstance();
        // The count taken right after the transaction begins marks where this import's actions
        // start.
        accessor.beginTransaction();
        int transactionStartActionNumber = accessor.size();

        // Keep track of original sheets
        final ISolDoc solDoc = mLoader.getSolDoc();
        // A copy taken before the write. Any sheet missing from it afterwards was created by the
        // import and is deleted on rollback.
        List<ISheet> noRollbackSheets = new ArrayList<>(Arrays.asList(solDoc.getSheets()));

        // Do the import
        boolean result = false;
        RuntimeException writeError = null;
        try {
            result = writer.write(mModel, descriptors, listener, controller);
        } catch (RuntimeException e) {
            writeError = e;
        }

        // finish transaction and possibly rollback the changes
        accessor.endTransaction();
        // Rollback runs when the request was cancelled or the writer failed. The writer's result
        // is still returned as it is.
        if (controller.isCancelled() || !result) {
            // Undo runs only if the import recorded at least one action. One undo call is made for
            // the whole import transaction.
            if (accessor.size() > transactionStartActionNumber && accessor.canUndo()) {
                // The observer does nothing, so sheet changes caused by the undo are not reported.
                accessor.undo(new IRollbackObserver() {
                    @Override
                    public void onSheetChanged(ISheet sheet, boolean deleted) {
                    }
                });
                // Dropped so the rolled-back import cannot be redone.
                accessor.cutRedoActions();
            }
            // rollback created sheets
            for (ISheet sheet : solDoc.getSheets()) {
                // Membership is tested with contains, which uses equals on ISheet.
                if (!noRollbackSheets.contains(sheet)) {
                    solDoc.deleteSheet(sheet);
                }
            }
        }
        if (writeError != null) {
            throw writeError;
        }
        return result;
    }

    /**
     * Static, so it can be used before initialize. Locale.ROOT keeps the lower-casing the same on
     * every device locale, e.g. "song.RPP" gives ExternalReaper.
     */
    public static ProjectType getProjectType(String path) {
        final String ext = FileUtils.getExtension(path).toLowerCase(Locale.ROOT);
        final ProjectType type = (ProjectType) sExtensionMap.get(ext);
        if (type == null) {
            return ProjectType.Unknown;
        } else {
            return type;
        }
    }

    /**
     * Update SheetsCreator.
     *
     * @param creator SheetsCreatorInternal to be used for sheet creation.
     * @throws IllegalStateException when loader has not been initialized yet
     */
    public void updateSheetsCreator(SheetsCreatorInternal creator) {
        // Has the same preconditions as the write methods: initialize and loadModel must both have
        // been called.
        if (!mInitialized) {
            throw new IllegalStateException("Not initialized yet, call initialize(...) first.");
        }
        if (mModel == null) {
            throw new IllegalStateException("Model not loaded yet, call loadModel(path) first.");
        }
        mLoader.updateSheetsCreator(creator);
    }

    /**
     * Exception thrown when importing of DAW Project fails.
     */
    public static class Exception extends java.lang.Exception {

        /**
         * Path of the project that could not be imported, kept for error reporting.
         */
        private final String mProjectPath;

        /**
         * Inside DawImportManager, the name Exception refers to this class, not to
         * java.lang.Exception.
         */
        public Exception(String reason, String projectPath) {
            super(reason);
            mProjectPath = projectPath;
        }

        public Exception(String reason, String projectPath, Throwable exception) {
            super(reason, exception);
            mProjectPath = projectPath;
        }

        public String getProjectPath() {
            return mProjectPath;
        }
    }
}
