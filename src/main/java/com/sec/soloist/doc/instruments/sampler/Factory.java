/*
 * Builds a `Sampler` for the given channel and id and returns it as an `ISampler`.
 */
package com.sec.soloist.doc.instruments.sampler;

import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.ISampler;

/**
 * Instantiates the sampler implementation.
 */
public class Factory {
    public static ISampler createInstance(IChannel channel, int id) {
        return new Sampler(channel, id);
    }
}
