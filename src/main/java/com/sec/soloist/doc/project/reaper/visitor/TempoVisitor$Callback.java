/*
 * Receives the tempo in beats per minute and the time signature.
 */
package com.sec.soloist.doc.project.reaper.visitor;

public interface TempoVisitor$Callback {

   public abstract void onBpm(float bpm);

   public abstract void onTimeSignature(int numerator, int denominator);
}
