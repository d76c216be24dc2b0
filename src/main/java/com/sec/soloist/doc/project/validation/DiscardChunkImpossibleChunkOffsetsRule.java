/*
 * Rejects a chunk whose start is not strictly before its end, storing both offsets, the content
 * type and the chunk text as the error message before returning false.
 */
package com.sec.soloist.doc.project.validation;

import com.sec.soloist.doc.project.model.ChunkModel;
import com.sec.soloist.doc.project.model.TrackModel;

import java.util.Locale;

/**
 * The chunk must start earlier than it ends.
 */
public class DiscardChunkImpossibleChunkOffsetsRule extends DiscardChunkRule.AbstractBase {

    @Override
    public boolean isChunkAllowed(ChunkModel chunk, TrackModel.ContentType type) {
        // Equal values fail: startMs 500 with endMs 500 gives false.
        boolean ok = chunk.startMs < chunk.endMs;
        if (!ok) {
            String message = String.format(Locale.ROOT, "startMs = %d, endMs = %d, contentType = %s, chunk = %s",
                    chunk.startMs, chunk.endMs, type.name(), chunk.toString());
            setErrorMessage(message);
        }
        return ok;
    }
}
