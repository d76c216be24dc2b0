/*
 * Audio sources report only through the file callback it inherits.
 */
package com.sec.soloist.doc.project.reaper.visitor;

public interface SourceAudioVisitor$Callback extends FileVisitor$Callback {
}
