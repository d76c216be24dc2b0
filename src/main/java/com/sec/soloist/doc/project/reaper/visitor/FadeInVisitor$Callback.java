/*
 * Receives a fade-in length in seconds from FadeInVisitor.
 */
package com.sec.soloist.doc.project.reaper.visitor;

public interface FadeInVisitor$Callback {
    public void onChunkFadeInSec(float sec);
}
