/*
 * Receives a fade-out length in seconds from FadeOutVisitor.
 */
package com.sec.soloist.doc.project.reaper.visitor;

public interface FadeOutVisitor$Callback {
    public void onChunkFadeOutSec(float sec);
}
