/*
 * Turns project files into ScModel objects and writes ScModel objects back out, either into the
 * live document in memory or to a project file on disk. Each ProjectType is mapped once in the
 * constructor to a reader type and a writer type, and the factories build a fresh ScReader or
 * ScWriter for each call. The in-memory writes wrap the caller's OnProgressListener, so the
 * writer's chunk callbacks become percentages. Each of those writes ends with exactly one of
 * onFinished or onCancelled. Every writer made here receives whatever sheets creator was last
 * passed to updateSheetsCreator, or null if none was set.
 */
package com.sec.soloist.doc.project;

import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.port.Log;
import com.sec.soloist.doc.project.model.ChunkModel;
import com.sec.soloist.doc.project.model.ScModel;
import com.sec.soloist.doc.project.model.TrackModel;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Loads project from various sources.
 */
public class ScProjectLoader {
    static final String TAG = "sc:j:" + ScProjectLoader.class.getSimpleName();

    /**
     * Receives percentages computed from chunk weights during an in-memory write, then one final
     * call: onFinished on success, or onCancelled on failure or cancellation.
     */
    public interface OnProgressListener {
        void onProgressUpdate(int progress);
        void onFinished();
        void onCancelled();
    }

    /**
     * Relative cost of chunks for progress: an audio chunk counts ten times a MIDI chunk, so a
     * track of 3 audio and 2 MIDI chunks weighs 32.
     */
    private static final int AUDIO_CHUNK_WEIGHT = 10;
    private static final int MIDI_CHUNK_WEIGHT = 1;

    private final ISolDoc mSolDoc;
    private final ScReaderFactory mReaderFactory;
    private final ScWriterFactory mWriterFactory;
    /**
     * Not final: it is replaced through updateSheetsCreator and read each time a writer is
     * created.
     */
    private SheetsCreatorInternal mSheetsCreatorInternal;
    /**
     * Raw, read-only EnumMaps from ProjectType to reader and writer types; lookups are cast back
     * at the call site and give null for unmapped types.
     */
    private final Map mReaderTypeMap;
    private final Map mWriterTypeMap;

    public ScProjectLoader(ISolDoc solDoc) {
        mSolDoc = solDoc;
        mReaderFactory = new ScReaderFactory(solDoc);
        mWriterFactory = new ScWriterFactory(solDoc);

        Map readerMap = new EnumMap(ProjectType.class);
        Map writerMap = new EnumMap(ProjectType.class);

        // Only these four project types are mapped; SoundcampSolDocStructure is never a map value
        // and is used directly by the in-memory and document-reading paths.
        readerMap.put(ProjectType.SoundcampSerialized, ScReaderType.SoundcampSolDocFile);
        readerMap.put(ProjectType.SoundcampXml, ScReaderType.SoundcampXml);
        readerMap.put(ProjectType.ExternalReaper, ScReaderType.ExternalReaper);
        readerMap.put(ProjectType.ExternalAbleton, ScReaderType.ExternalAbleton);

        writerMap.put(ProjectType.SoundcampSerialized, ScWriterType.SoundcampSolDocFile);
        writerMap.put(ProjectType.SoundcampXml, ScWriterType.SoundcampXml);
        writerMap.put(ProjectType.ExternalReaper, ScWriterType.ExternalReaper);
        writerMap.put(ProjectType.ExternalAbleton, ScWriterType.ExternalAbleton);

        mReaderTypeMap = Collections.unmodifiableMap(readerMap);
        mWriterTypeMap = Collections.unmodifiableMap(writerMap);
    }

    public void updateSheetsCreator(SheetsCreatorInternal sheetsCreator) {
        mSheetsCreatorInternal = sheetsCreator;
    }

    /**
     * Looks up the reader type for the project type and reads the file at projectPath; an unmapped
     * type raises ScReaderException before the factory is reached.
     */
    public ScModel loadModel(ProjectType projectType, String projectPath) throws ScReaderException {
        ScReaderType readerType = (ScReaderType) mReaderTypeMap.get(projectType);
        if (readerType == null) {
            throw new ScReaderException("No reader found for a project type: "
                    + projectType.name());
        }

        ScReader reader = mReaderFactory.create(readerType);
        return reader.read(projectPath);
    }

    /**
     * Writes the selected tracks into the live document through a SoundcampSolDocStructure writer
     * and reports weighted progress. Writer exceptions are logged and treated as failure rather
     * than rethrown. Returns true only if the writer succeeded and the request was not cancelled.
     */
    public boolean writeProjectToSolDoc(ScModel projectModel,
                                        List<Boolean> selectedTracks,
                                        OnProgressListener listener,
                                        RequestController requestController) {

        boolean success = false;
        int trackTotalWeight = getTracksTotalWeight(projectModel, selectedTracks);
        WrappedListener wrappedListener = new WrappedListener(listener, trackTotalWeight);
        ScWriterType writerType = ScWriterType.SoundcampSolDocStructure;
        ScWriter writer = mWriterFactory.create(writerType, mSheetsCreatorInternal, wrappedListener);

        // Progress is reset to 0 before the writer runs, so listeners see it even if the write
        // fails at once.
        listener.onProgressUpdate(0);

        try {
            success = writer.writeFullToMemory(projectModel, selectedTracks, requestController);
        } catch (ScWriterException e) {
            Log.w(TAG, "Writer of type: " + writerType + " failed.", e);
        }

        // A successful write still counts as cancelled if cancellation was requested meanwhile,
        // and success is forced to match the callback sent.
        if (!success || requestController.isCancelled()) {
            listener.onCancelled();
            success = false;
        } else {
            listener.onFinished();
            success = true;
        }

        return success;
    }

    /**
     * Same flow as writeProjectToSolDoc, differing only in calling writeTracksToMemory on the
     * writer.
     */
    public boolean writeTracksToSolDoc(ScModel projectModel,
                                      List<Boolean> selectedTracks,
                                      OnProgressListener listener,
                                      RequestController requestController) {

        boolean success = false;

        int trackTotalWeight = getTracksTotalWeight(projectModel, selectedTracks);
        WrappedListener wrappedListener = new WrappedListener(listener, trackTotalWeight);
        ScWriterType writerType = ScWriterType.SoundcampSolDocStructure;
        ScWriter writer = mWriterFactory.create(writerType, mSheetsCreatorInternal, wrappedListener);

        listener.onProgressUpdate(0);

        try {
            success = writer.writeTracksToMemory(projectModel, selectedTracks, requestController);
        } catch (ScWriterException e) {
            Log.w(TAG, "Writer of type: " + writerType + " failed.", e);
        }

        if (!success || requestController.isCancelled()) {
            listener.onCancelled();
            success = false;
        } else {
            listener.onFinished();
            success = true;
        }

        return success;
    }

    /**
     * Writes a model to projectFile in the format mapped from projectType. Returns false without
     * writing when the request is already cancelled or the type has no writer, and logs and
     * returns false when the writer throws or reports failure. No progress is reported, because
     * the two-argument factory call gives the writer a placeholder listener.
     */
    public boolean writeModelToDisk(ProjectType projectType,
                                    ScModel projectModelCopy,
                                    String projectFile,
                                    List<Boolean> selectedTracks,
                                    List scModelOptions,
                                    RequestController requestController) {

        if (requestController.isCancelled()) {
            return false;
        }

        ScWriterType writerType = (ScWriterType) mWriterTypeMap.get(projectType);

        if (writerType == null ) {
            Log.w(TAG, "Could not convert project type (" + projectType.name() + ") to writer type");
            return false;
        }

        ScWriter writer = mWriterFactory.create(writerType, mSheetsCreatorInternal);

        boolean success;
        try {
            success = writer.writeFullToDisk(projectModelCopy, selectedTracks, projectFile,
                    scModelOptions, requestController);
        } catch (ScWriterException e) {
            Log.w(TAG, "Writer of type: " + writerType + " failed.", e);
            return false;
        }

        if (!success) {
            Log.w(TAG, "Writer of type: " + writerType + " failed.");
            return false;
        }
        Log.d(TAG, "Successfully imported a project file");
        return true;
    }

    /**
     * Copies the audio file of every chunk in each selected track into directory and points the
     * chunk at the copy, changing the model in place. selectedTracks needs at least as many
     * entries as model.tracks. Chunks with no audio source, or with a null or empty file, are
     * skipped. Cancellation returns silently, leaving chunks copied so far pointing at their new
     * files.
     */
    public static void copyAudioFilesToDirectory(ScModel model, String directory,
                                                 List<Boolean> selectedTracks,
                                                 RequestController requestController) throws IOException {
        int trackCount = model.tracks.size();
        for (int i = 0; i < trackCount; ++i) {
            if (!selectedTracks.get(i)) {
                continue;
            }
            if (requestController.isCancelled()) {
                return;
            }
            TrackModel track = model.tracks.get(i);
            for (ChunkModel chunk : track.chunks) {
                if (requestController.isCancelled()) {
                    return;
                }
                if (chunk.audioSource == null) {
                    continue;
                }
                String sourceFile = chunk.audioSource.file;
                if (sourceFile == null || sourceFile.isEmpty()) {
                    continue;
                }
                // The suffix '.wav' is passed to the copy only when the source's base name has no
                // extension; otherwise the suffix is empty.
                String extension = "";
                if (FileUtils.getExtension(FileUtils.getBasename(sourceFile)).isEmpty()) {
                    extension = ".wav";
                }
                Log.d(TAG, "Copying wave file: " + sourceFile + " to directory: " + directory
                        + " with extension: '" + extension + "'");
                String projectAudioFile = FileUtils.copyToDirectory(sourceFile, directory, extension, requestController,
                        requestController);
                // A null result means the copy failed; it becomes an IOException that ends the
                // loop, with earlier chunks already repointed.
                if (projectAudioFile == null) {
                    throw new IOException("File not copied [file=" + sourceFile + ", output dir = "
                            + directory + ", suffix: " + extension + "]");
                }

                // Checked again after the copy, so a cancelled request does not repoint the chunk
                // to the file just copied.
                if (requestController.isCancelled()) {
                    return;
                }

                Log.d(TAG, "Created a file: " + projectAudioFile);
                chunk.audioSource.file = projectAudioFile;
            }
        }
    }

    public ISolDoc getSolDoc() {
        return mSolDoc;
    }

    /**
     * Reads the model from the current document state, with no file path, using the SolDoc reader.
     */
    public ScModel loadModelFromSoundcamp() throws ScReaderException {
        ScReader reader = mReaderFactory.create(ScReaderType.SoundcampSolDocStructure);
        return reader.read();
    }

    /**
     * Sums chunk weights over the selected tracks: 10 per audio source and 1 per MIDI source, so a
     * chunk holding both adds 11. The loop runs over selectedTracks' size, so model.tracks must be
     * at least that long.
     */
    private int getTracksTotalWeight(ScModel projectModel, List<Boolean> selectedTracks) {
        int weight = 0;
        for (int i = 0; i < selectedTracks.size(); ++i) {
            if (selectedTracks.get(i)) {
                TrackModel track = projectModel.tracks.get(i);
                for (ChunkModel chunk: track.chunks) {
                    if (chunk.audioSource != null) {
                        weight += AUDIO_CHUNK_WEIGHT;
                    }
                    if (chunk.midiSource != null) {
                        weight += MIDI_CHUNK_WEIGHT;
                    }
                }
            }
        }
        return weight;
    }

    /**
     * Converts the writer's per-chunk callbacks into percentages for the OnProgressListener by
     * tracking processed weight against the total. With a total of 32, each unit is worth 3.125
     * percent, so one finished audio chunk reports round(31.25) = 31.
     */
    private static class WrappedListener implements ScWriter.OnWriteListener {
        private final OnProgressListener mListener;
        /**
         * Weight of chunks fully written so far; partial audio progress is never added here.
         */
        private int mProcessed = 0;
        private final int mTrackTotalWeight;
        private float mProgressPerUnit;

        public WrappedListener(OnProgressListener listener, int trackTotalWeight) {
            mListener = listener;
            mTrackTotalWeight = trackTotalWeight;
            mProgressPerUnit = 100 / (float) mTrackTotalWeight;
        }

        @Override
        public void onAudioChunkProgress(float progress) {
            // Adds the finished share of the audio chunk in progress: with 10 processed and
            // progress 0.5, temp is 15, and a total of 32 gives round(46.875) = 47.
            float temp = mProcessed + AUDIO_CHUNK_WEIGHT * progress;
            mListener.onProgressUpdate(Math.round(temp * mProgressPerUnit));
        }

        @Override
        public void onAudioChunkWritten() {
            mProcessed += AUDIO_CHUNK_WEIGHT;
            Log.d(TAG, "onAudioChunkWritten: mProcessed = " + mProcessed
                    + " out of " + mTrackTotalWeight);
            mListener.onProgressUpdate(Math.round(mProcessed * mProgressPerUnit));
        }

        @Override
        public void onMidiChunkWritten() {
            // A MIDI chunk advances by one unit, matching MIDI_CHUNK_WEIGHT.
            ++mProcessed;
            Log.d(TAG, "onMidiChunkWritten: mProcessed = " + mProcessed
                    + " out of " + mTrackTotalWeight);
            mListener.onProgressUpdate(Math.round(mProcessed * mProgressPerUnit));
        }
    }
}
