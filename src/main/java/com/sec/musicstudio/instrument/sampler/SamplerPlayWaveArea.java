/*
 * Gives a SampleWaveView the length and the gain list of the selected slot's playback file. Both
 * are read through the inherited sampler and slotIndex fields. SamplerWaveArea does the same for
 * the original file.
 */
package com.sec.musicstudio.instrument.sampler;

import android.content.Context;
import android.util.AttributeSet;

import com.sec.soloist.doc.iface.ISampleSlot;

import java.util.List;

public class SamplerPlayWaveArea extends SampleWaveView {

    public SamplerPlayWaveArea(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SamplerPlayWaveArea(Context context) {
        super(context);
    }

    @Override
    protected long getDuration() {
        // Returns 0 when there is no sampler, slotIndex is -1 or the slot is missing.
        if (sampler != null) {
            ISampleSlot slot = null;

            // A slotIndex of -1 skips the lookup, so slot stays null and the method returns 0.
            if (slotIndex != -1) {
                slot = sampler.getSampleSlot(slotIndex);
            }

            if (slot != null){
                return slot.getPlaybackFileLength();
            }
        }

        return 0;
    }
    /**
     * Follows the same lookup as getDuration and returns null in the same cases where that method
     * returns 0: no sampler, slotIndex -1, or no slot.
     */
    @Override
    protected List getGains() {
        if (sampler != null) {

            ISampleSlot slot = null;
            if (slotIndex != -1) {
                slot = sampler.getSampleSlot(slotIndex);
            }
            if (slot != null){
                return slot.getPlaybackFileGains();
            }
        }
        return null;
    }



}
