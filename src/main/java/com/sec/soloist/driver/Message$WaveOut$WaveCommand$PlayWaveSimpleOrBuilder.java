/*
 * Read-only view shared by the message and its builder: presence checks and getters for tick, path
 * (as text or UTF-8 bytes) and start position.
 */
package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$WaveOut$WaveCommand$PlayWaveSimpleOrBuilder extends MessageLiteOrBuilder {
   boolean hasTick();

   long getTick();

   boolean hasPath();

   String getPath();

   ByteString getPathBytes();

   boolean hasStartPos();

   long getStartPos();
}
