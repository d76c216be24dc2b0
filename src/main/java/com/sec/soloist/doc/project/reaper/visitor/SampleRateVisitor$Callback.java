/*
 * Receives the project sample rate in hertz from a SAMPLERATE element.
 */
package com.sec.soloist.doc.project.reaper.visitor;

public interface SampleRateVisitor$Callback {

   public abstract void onSampleRate(int sampleRate);
}
