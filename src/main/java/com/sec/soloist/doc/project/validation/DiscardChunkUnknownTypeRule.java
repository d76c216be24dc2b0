/*
 * Rejects chunks whose content type is UNKNOWN and puts the chunk text in the error message; no
 * chunk field is examined.
 */
package com.sec.soloist.doc.project.validation;

import com.sec.soloist.doc.project.model.ChunkModel;
import com.sec.soloist.doc.project.model.TrackModel;

import java.util.Locale;

/**
 * Reject content of UNKNOWN type.
 */
public class DiscardChunkUnknownTypeRule extends DiscardChunkRule.AbstractBase {

    @Override
    public boolean isChunkAllowed(ChunkModel chunkModel, TrackModel.ContentType type) {
        // Only UNKNOWN fails, so a null type also passes.
        boolean ok = type != TrackModel.ContentType.UNKNOWN;
        if (!ok) {
            String message = String.format(Locale.ROOT, "Type is UNKNOWN, chunk = %s", chunkModel.toString());
            setErrorMessage(message);
        }
        return ok;
    }
}
