/*
 * Receives the resolution parsed by HasDataVisitor, or a signal that the element failed its
 * checks.
 */
package com.sec.soloist.doc.project.reaper.visitor;

import com.sec.soloist.doc.project.ScReaderException;

public interface HasDataVisitor$Callback {
    public void onCurrentTakePpqnResolution(int ppqnResolution);
    public void onCurrentTakeMidiSourceHasDataError() throws ScReaderException;
}
