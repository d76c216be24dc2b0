package com.sec.musicstudio.instrument.sampler;

/**
 * Supplies a SamplerPlayer to whoever holds the provider.
 */
public interface SamplerPlayerProvider {
    public SamplerPlayer getPlayer();
}
