/*
 * Receives the mute and solo flags decoded from a MUTESOLO element.
 */
package com.sec.soloist.doc.project.reaper.visitor;

public interface MuteSoloVisitor$Callback {

   public abstract void onMute(boolean mute);

   public abstract void onSolo(boolean solo);
}
