/*
 * Receives the metronome on/off state from MetronomeVisitor.
 */
package com.sec.soloist.doc.project.reaper.visitor;

public interface MetronomeVisitor$Callback {
    public void onMetronomeEnabled(boolean enabled);
}
