/*
 * Maps slot numbers to SampleInfo in a SparseArray and remembers one selected slot; getInstance
 * hands out one static instance.
 */
package com.sec.musicstudio.instrument.sampler;

import android.util.SparseArray;

import com.sec.musicstudio.R;

/**
 * A simple singleton registry for keeping track of slot color and sample infos.
 */
public class SampleSlotRegistry {
    private static SampleSlotRegistry instance = new SampleSlotRegistry();

    public static SampleSlotRegistry getInstance() {
        return instance;
    }

    public static int[] slotColors = new int[] {
            R.color.sampler_slot_color_1, R.color.sampler_slot_color_2,
            R.color.sampler_slot_color_3, R.color.sampler_slot_color_4
    };

    private SparseArray slots;
    /**
     * -1 means none; getSelectedSample then returns null unless a sample was stored under slot -1.
     */
    private int selectedSlot = -1;

    public SampleSlotRegistry() {
        slots = new SparseArray();
    }

    public void clear() {
        slots.clear();
    }

    public void setSelectedSlot(int slot) {
        selectedSlot = slot;
    }

    public int getSelectedSlot() {
        return selectedSlot;
    }

    public SampleInfo getSelectedSample() {
        return getSampleBySlot(selectedSlot);
    }

    public void addSample(SampleInfo sampleInfo) {
        // Keyed by the sample's own slot; adding to an occupied slot replaces the earlier entry.
        slots.append(sampleInfo.getSlot(), sampleInfo);
    }

    public void removeSample(int slot) {
        // Removal happens only when a sample is stored under the given slot.
        if ((slots.size() > 0) && (slots.indexOfKey(slot) >= 0)) {
            slots.remove(slot);
        }
    }

    /**
     * Scans the values and compares each sample's slot instead of looking up by key. Because
     * addSample keys by that same slot, the result matches a key lookup. Returns null when no
     * sample matches.
     */
    public SampleInfo getSampleBySlot(int slot) {
        int size = slots.size();
        SampleInfo sample;
        for (int i = 0; i < size; i++) {
            sample = (SampleInfo) slots.valueAt(i);
            if (sample.getSlot() == slot) {
                return sample;
            }
        }
        return null;
    }
}
