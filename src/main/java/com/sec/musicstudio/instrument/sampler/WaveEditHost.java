/*
 * Host for wave editing that accepts zoom updates with factor, offset and redraw flags, and
 * provides the activity and sampler.
 */
package com.sec.musicstudio.instrument.sampler;

import com.sec.soloist.doc.iface.ISampler;

public interface WaveEditHost {

    void updateZoom(float factor, float offset, boolean shouldInvalidateWave,
                    boolean shouldCalMaxRange);

    SamplerActivity getActivity();

    ISampler getSampler();
}
