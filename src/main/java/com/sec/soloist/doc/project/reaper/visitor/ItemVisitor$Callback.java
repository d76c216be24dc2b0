/*
 * Receives each finished chunk built by ItemVisitor, together with the content type of its
 * selected take.
 */
package com.sec.soloist.doc.project.reaper.visitor;

import com.sec.soloist.doc.project.model.ChunkModel;
import com.sec.soloist.doc.project.model.TrackModel;

public interface ItemVisitor$Callback {
    public void onChunkNew(ChunkModel chunk, TrackModel.ContentType type);
}
