package com.sec.soloist.doc.project.reaper.visitor;

/**
 * Called once for each TAKE element that is visited.
 */
public interface TakeVisitor$Callback {

   /**
    * @param selected true if the take is marked with SEL
    */
   public abstract void onChunkTakeNew(boolean selected);
}
