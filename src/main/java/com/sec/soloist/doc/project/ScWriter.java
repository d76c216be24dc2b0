/*
 * Contract for writing an ScModel into memory or to a file path, using per-track selection flags
 * and a request controller, plus a listener for chunk progress.
 */
package com.sec.soloist.doc.project;

import com.sec.soloist.doc.project.model.ScModel;

import java.util.List;

/**
 * Sound Camp project writer interface.
 */
public interface ScWriter {
    /**
     * Chunk-level callbacks; the loader treats progress as the fraction done of the current audio
     * chunk, while the other two mark a chunk finished.
     */
    interface OnWriteListener {
        void onAudioChunkProgress(float progress);
        void onAudioChunkWritten();
        void onMidiChunkWritten();
    }

    boolean writeFullToMemory(ScModel model, List<Boolean> selectedTracks,
                              RequestController requestController) throws ScWriterException;
    boolean writeTracksToMemory(ScModel track, List<Boolean> selectedTracks,
                                RequestController requestController) throws ScWriterException;

    boolean writeFullToDisk(ScModel track, List<Boolean> selectedTracks, String path,
                            List scModelOptions, RequestController requestController)
            throws ScWriterException;
}
