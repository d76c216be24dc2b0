package com.sec.soloist.doc.project.reaper.visitor;

/**
 * Only called when PEAKCOL carries at least one parameter.
 */
public interface PeakColVisitor$Callback {

   /**
    * @param color RGB color with no transparency, i.e. 0xRRGGBB
    */
   public abstract void onPeakColor(int color);
}
