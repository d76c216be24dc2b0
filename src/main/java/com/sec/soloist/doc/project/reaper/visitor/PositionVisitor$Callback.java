/*
 * Receives a chunk position in milliseconds, or an error signal that may abort reading.
 */
package com.sec.soloist.doc.project.reaper.visitor;

import com.sec.soloist.doc.project.ScReaderException;

public interface PositionVisitor$Callback {

   public abstract void onChunkPositionMs(float positionMs);

   public abstract void onChunkPositionError() throws ScReaderException;
}
