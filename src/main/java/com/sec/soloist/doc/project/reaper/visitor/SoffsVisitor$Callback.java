package com.sec.soloist.doc.project.reaper.visitor;

/**
 * Called for every SOFFS element, with zero when no value is given.
 */
public interface SoffsVisitor$Callback {

   /**
    * Offset is in milliseconds and relative to the original source.
    */
   public abstract void onCurrentTakeSourceOffsetMs(float offsetMs);
}
