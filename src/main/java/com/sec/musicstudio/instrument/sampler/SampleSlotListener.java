/*
 * Callbacks for a change to a slot's gain and for a change to a slot.
 */
package com.sec.musicstudio.instrument.sampler;

public interface SampleSlotListener {

    public void onGainChanged(int location, float OldValue, boolean Done);

    public void onSlotChanged(int location);
}
