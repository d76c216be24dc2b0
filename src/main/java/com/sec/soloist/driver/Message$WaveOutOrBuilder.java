/*
 * Read-only contract implemented by Message$WaveOut, with a presence check and a getter for each
 * of its three fields.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$WaveOutOrBuilder
    extends MessageLiteOrBuilder {
  
  boolean hasType();
  Message$WaveOut$Cmd getType();
  
  boolean hasSetMasterGain();
  Message$WaveOut$SetMasterGain getSetMasterGain();
  
  boolean hasWaveCommand();
  Message$WaveOut$WaveCommand getWaveCommand();
}
