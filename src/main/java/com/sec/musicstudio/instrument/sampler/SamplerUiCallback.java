package com.sec.musicstudio.instrument.sampler;

/**
 * Lets UI parts reach the activity and player, redraw the view, report a saved slot and set busy
 * state.
 */
public interface SamplerUiCallback {
    public SamplerActivity getActivity();
    public SamplerPlayer getPlayer();
    public void refreshView();
    public void onSlotSaved(int slot, String title, String sampleFileName, String metaFileName, boolean playAfterSave, boolean setBusyAfterSave);

    public void setBusy(boolean busy);
}
