/*
 * Receives an audio file path from FileVisitor, or a signal that none was given; the error method
 * may throw.
 */
package com.sec.soloist.doc.project.reaper.visitor;

import com.sec.soloist.doc.project.ScReaderException;

public interface FileVisitor$Callback {
    public void onCurrentTakeAudioSourcePath(String path);
    public void onCurrentTakeAudioSourcePathError() throws ScReaderException;
}
