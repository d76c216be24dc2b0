/*
 * Reads and sets the active flag on the model's chunks, and finds the time span the active chunks
 * cover. The three query methods walk model.getChunks(), so setModel must be called before any of
 * them.
 */
package com.sec.musicstudio.pianoroll.controller;

import android.util.Log;

import com.sec.musicstudio.pianoroll.model.Chunk;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;

/**
 * This controller changes and queries the active state of the chunks in the model.
 */
public class ChunkSelectionController {

    private static final String TAG = "sc:j:" + ChunkSelectionController.class.getSimpleName();

    private PianoRollModel model;

    public void setModel(PianoRollModel model) {
        this.model = model;
    }

    /**
     * Works on the chunk directly and needs no model. It writes and logs only when the flag
     * actually changes.
     */
    public void setChunkActive(Chunk chunk, boolean active) {
        if (chunk.isActive() != active) {
            Log.d(TAG, String.format("Setting chunk %s to active: %s", chunk, active));
            chunk.setActive(active);
        }
    }

    public boolean hasActiveChunk() {
        for (Chunk chunk : model.getChunks()) {
            if (chunk.isActive()) {
                return true;
            }
        }
        return false;
    }

    public long earliestActiveStart() {
        // Long.MAX_VALUE is returned unchanged when the list is empty or no chunk is active, so
        // check hasActiveChunk first. For example, active chunks starting at 500 and 200 give 200.
        long earliestStart = Long.MAX_VALUE;
        for (Chunk chunk : model.getChunks()) {
            earliestStart = chunk.isActive()
                    ? Math.min(earliestStart, chunk.getStartNs())
                    : earliestStart;
        }
        return earliestStart;
    }

    public long latestActiveEnd() {
        // Starts at 0, so 0 is returned when no chunk is active.
        long latestEnd = 0;
        for (Chunk chunk : model.getChunks()) {
            latestEnd = chunk.isActive()
                    ? Math.max(latestEnd, chunk.getEndNs())
                    : latestEnd;
        }
        return latestEnd;
    }

}
