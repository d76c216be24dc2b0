/*
 * Receives the channel layout that ChanModeVisitor decodes from an element.
 */
package com.sec.soloist.doc.project.reaper.visitor;

import com.sec.soloist.doc.project.model.ChunkModel;

public interface ChanModeVisitor$Callback {
    public void onCurrentChannelsType(ChunkModel.ChannelsType mode);
}
