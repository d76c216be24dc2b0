package com.sec.musicstudio.instrument.sampler;

/**
 * Lets slot components reach the activity and report a saved slot or a change in play state.
 */
public interface SamplerSlotCallback {
    public SamplerActivity getActivity();
    public void onSlotSaved(int slot, String title, String sampleFileName, String metaFileName, boolean playAfterSave, boolean setBusyAfterSave);
    public void onSlotPlayChanged(int slot, boolean playing);
}
