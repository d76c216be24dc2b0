package com.sec.soloist.doc.project.validation;

import com.sec.soloist.doc.project.model.ChunkModel;
import com.sec.soloist.doc.project.model.TrackModel;

import java.util.Locale;

/**
 * Chunk with a negative start, a non-positive end, or one that begins too late in time.
 * Chunk has to start within 20 minutes for it to be saved.
 */
public class DiscardChunkOutOfSoundcampBoundaries extends DiscardChunkRule.AbstractBase {

    @Override
    public boolean isChunkAllowed(ChunkModel chunk, TrackModel.ContentType type) {
        // 1000 * 60 * 20 = 1,200,000 ms. This fits easily in int arithmetic before widening to
        // long.
        final long MAX_STARTING_TIME_MILLISECONDS = 1000 * 60 * 20; // 20 minutes.
        boolean ok = false;
        // startMs may be 0, but endMs must be above 0. Start < end is not checked here; that check
        // is in DiscardChunkImpossibleChunkOffsetsRule.
        if (chunk.startMs >= 0 && chunk.endMs > 0) {
            // Exactly 1,200,000 is rejected, and 1,199,999 passes.
            if (chunk.startMs >= MAX_STARTING_TIME_MILLISECONDS) {
                String message = String.format(Locale.ROOT, "startMs = %d, max = %d",
                        chunk.startMs, MAX_STARTING_TIME_MILLISECONDS);
                setErrorMessage(message);
            } else {
                ok = true;
            }
        } else {
            String message = String.format(Locale.ROOT, "startMs = %d, endMs = %d",
                    chunk.startMs, chunk.endMs);
            setErrorMessage(message);
        }
        return ok;
    }
}
