/*
 * Receives master volume and balance values from MasterVolumeVisitor.
 */
package com.sec.soloist.doc.project.reaper.visitor;

public interface MasterVolumeVisitor$Callback {
    public void onMasterVolume(float v);
    public void onMasterBalance(float b);
}
