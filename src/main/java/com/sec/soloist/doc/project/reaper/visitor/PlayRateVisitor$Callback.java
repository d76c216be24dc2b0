/*
 * Receives the play rate and pitch-preservation flag from a PLAYRATE element.
 */
package com.sec.soloist.doc.project.reaper.visitor;

public interface PlayRateVisitor$Callback {

   public abstract void onPlayRate(float rate);

   public abstract void onPlayRatePreservePitch(boolean preservePitch);
}
