/*
 * Rejects a chunk whose declared content type lacks the matching data: AUDIO with a null
 * audioSource, or MIDI with a null midiSource.
 */
package com.sec.soloist.doc.project.validation;

import com.sec.soloist.doc.project.model.ChunkModel;
import com.sec.soloist.doc.project.model.TrackModel;

/**
 * Reject a chunk that has type X but a NULL data of type X.
 */
public class DiscardChunkWithoutProperSourceRule extends DiscardChunkRule.AbstractBase {

    @Override
    public boolean isChunkAllowed(ChunkModel chunk, TrackModel.ContentType type) {
        boolean ok;
        // Only the source named by the type is checked, so an AUDIO chunk with a null midiSource
        // passes.
        if (type == TrackModel.ContentType.AUDIO && chunk.audioSource == null) {
            setErrorMessage("content is audio but audio source is null, chunk = " + chunk);
            ok = false;
        } else if (type == TrackModel.ContentType.MIDI && chunk.midiSource == null) {
            setErrorMessage("content is MIDI, but MIDI source is null, chunk = " + chunk);
            ok = false;
        } else {
            // UNKNOWN and any other type pass here and are left to other rules.
            ok = true;
        }
        return ok;
    }
}
