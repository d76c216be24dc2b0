package com.sec.musicstudio.common;

/**
 * Receives BPM and beat changes from StudioSettings, which holds listeners weakly.
 */
public abstract interface TempoListener
{
  public abstract void onBpmChanged(int paramInt);
  
  public abstract void onBeatChanged(int paramInt1, int paramInt2);
}
