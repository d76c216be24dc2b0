/*
 * Read-only contract that Message$WaveOut$WaveCommand implements: each has-method says whether a
 * field is present, and the paired getter returns that field's value.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$WaveOut$WaveCommandOrBuilder
    extends MessageLiteOrBuilder {
  
  boolean hasType();
  Message$WaveOut$WaveCommand$Cmd getType();
  
  boolean hasIndex();
  int getIndex();
  
  boolean hasPlayWave();
  Message$WaveOut$WaveCommand$PlayWave getPlayWave();
  
  boolean hasPlayWaveSimple();
  Message$WaveOut$WaveCommand$PlayWaveSimple getPlayWaveSimple();
  
  boolean hasAddWave();
  Message$WaveOut$WaveCommand$AddWave getAddWave();
}
