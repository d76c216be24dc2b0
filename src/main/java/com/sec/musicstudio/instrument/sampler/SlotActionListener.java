/*
 * Callbacks to start, stop, and select a slot by index.
 */
package com.sec.musicstudio.instrument.sampler;

public interface SlotActionListener {
    public void start();

    public void stop();

    public void selectSlot(int slotIndex);
}
