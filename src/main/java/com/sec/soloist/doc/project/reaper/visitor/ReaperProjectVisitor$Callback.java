/*
 * Combines the callbacks of the tempo, track, sample-rate and other root handlers, and adds one
 * for the project version.
 */
package com.sec.soloist.doc.project.reaper.visitor;

public interface ReaperProjectVisitor$Callback extends
   MasterVolumeVisitor$Callback, 
   MetronomeVisitor$Callback, 
   PlayRateVisitor$Callback, 
   SampleRateVisitor$Callback, 
   TempoVisitor$Callback, 
   TrackVisitor$Callback {

   public abstract void onProjectVersion(String version);
}
