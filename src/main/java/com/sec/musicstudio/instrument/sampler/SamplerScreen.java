/*
 * Contract for a sampler screen: play a slot by index, enable the edit button, reset, switch key
 * play mode for recording, and reach its activity, sampler and player.
 */
package com.sec.musicstudio.instrument.sampler;

import com.sec.soloist.doc.iface.ISampler;

public interface SamplerScreen {

    public void playSlot(int index, boolean on);

    public void setEditBtnEnable(boolean enabled);

    public SamplerActivity getActivity();

    public ISampler getSampler();

    public void reset();

    public SamplerPlayer getPlayer();

    public void setKeyPlayModeForRecording(boolean recording);
}
