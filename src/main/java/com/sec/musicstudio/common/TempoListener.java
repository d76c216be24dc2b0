/*
 * Receives tempo changes: the new BPM, or the new beat count and length.
 */
package com.sec.musicstudio.common;

public abstract interface TempoListener
{
  public abstract void onBpmChanged(int bpm);
  
  public abstract void onBeatChanged(int beatCount, int beatLength);
}
