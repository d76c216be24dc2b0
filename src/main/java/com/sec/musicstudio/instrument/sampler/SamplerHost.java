/*
 * Gives access to the sampler activity and sets a slot's gain.
 */
package com.sec.musicstudio.instrument.sampler;

public interface SamplerHost {

    public SamplerActivity getActivity();

    public void setSlotGain(int slotIndex, float value);
}
