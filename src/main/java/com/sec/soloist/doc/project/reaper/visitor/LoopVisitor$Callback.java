/*
 * Receives the loop flag that LoopVisitor reads from an element.
 */
package com.sec.soloist.doc.project.reaper.visitor;

public interface LoopVisitor$Callback {
    public void onChunkIsLooped(boolean isLooped);
}
