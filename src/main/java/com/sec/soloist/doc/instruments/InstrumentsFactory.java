/*
 * Static entry points that pass sampler and looper creation on to the Factory classes of the
 * sampler and looper subpackages, forwarding the channel and pad count or the port unchanged.
 */
package com.sec.soloist.doc.instruments;

import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.ILooper;
import com.sec.soloist.doc.iface.ISampler;
import com.sec.soloist.doc.instruments.sampler.Factory;

public class InstrumentsFactory
{
    public static ISampler createSampler(IChannel channel, int padsCount)
    {
        return Factory.createInstance(channel, padsCount);
    }

    public static ILooper createLooper(int port)
    {
        return com.sec.soloist.doc.instruments.looper.Factory.createInstance(
                port);
    }
}
