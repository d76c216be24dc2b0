/*
 * Receives a chunk length in milliseconds from LengthVisitor, or a signal that none was found.
 */
package com.sec.soloist.doc.project.reaper.visitor;

import com.sec.soloist.doc.project.ScReaderException;

public interface LengthVisitor$Callback {
    public void onChunkLengthMs(float ms);
    public void onChunkLengthError() throws ScReaderException;
}
