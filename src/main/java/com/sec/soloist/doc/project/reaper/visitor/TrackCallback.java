/*
 * Gathers the callbacks that track-level child handlers call; TrackVisitor implements it.
 */
package com.sec.soloist.doc.project.reaper.visitor;

public interface TrackCallback extends 
   ItemVisitor$Callback, 
   MuteSoloVisitor$Callback, 
   NameVisitor$Callback, 
   PeakColVisitor$Callback, 
   VolPanVisitor.Callback {
}
