/*
 * Declares the read-side accessors of a WaveIn message in pairs: each hasX tells whether field X
 * was set, and each getX returns its value or a default.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public abstract interface Message$WaveInOrBuilder extends MessageLiteOrBuilder
{
  /**
   * Field 1. WaveIn.isInitialized fails when this returns false.
   */
  public abstract boolean hasType();
  
  public abstract Message$WaveIn$Cmd getType();
  
  public abstract boolean hasStartRec();
  
  public abstract Message$WaveIn$StartRec getStartRec();
  
  public abstract boolean hasMonitor();
  
  public abstract Message$WaveIn$SetMonitor getMonitor();
  
  public abstract boolean hasSetWaveInGain();
  
  public abstract Message$WaveIn$SetWaveInGain getSetWaveInGain();
  
  public abstract boolean hasSetOnSignalValue();
  
  public abstract Message$WaveIn$SetOnSignalValue getSetOnSignalValue();
  
  public abstract boolean hasSetPitchDetection();
  
  public abstract Message$WaveIn$SetPitchDetection getSetPitchDetection();
  
  public abstract boolean hasAmplificationGain();
  
  public abstract Message$WaveIn$SetAmplificationGain getAmplificationGain();
}
