/*
 * Gives a SampleWaveView the length and the gain list of the selected slot's original file. Both
 * are read through the inherited sampler and slotIndex fields. Unlike SamplerPlayWaveArea, these
 * overrides are public.
 */
package com.sec.musicstudio.instrument.sampler;

import android.content.Context;
import android.util.AttributeSet;

import com.sec.soloist.doc.iface.ISampleSlot;

import java.util.List;

public class SamplerWaveArea extends SampleWaveView {

    public SamplerWaveArea(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SamplerWaveArea(Context context) {
        super(context);
    }

    @Override
    public long getDuration() {
        // Returns 0 when there is no sampler, slotIndex is -1 or no slot comes back.
        if (sampler != null) {
            ISampleSlot slot = null;

            // A slotIndex of -1 skips the sampler lookup entirely.
            if (slotIndex != -1) {
                slot = sampler.getSampleSlot(slotIndex);
            }

            if (slot != null){
                return slot.getOriginalFileLength();
            }
        }

        return 0;
    }
    /**
     * Returns null in the same cases where getDuration returns 0. Otherwise it returns the gains
     * of the slot's original file rather than its playback file.
     */
    @Override
    public List getGains() {
        if (sampler != null) {

            ISampleSlot slot = null;
            if (slotIndex != -1) {
                slot = sampler.getSampleSlot(slotIndex);
            }
            if (slot != null){
                return slot.getOriginalFileGains();
            }
        }
        return null;
    }


}
