/*
 * Declares read access to the seven ToWaveFile fields: each string field has a presence check, a
 * String getter and a ByteString getter, and each numeric field a presence check and a getter.
 */
package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$WaveOut$WaveCommand$ToWaveFileOrBuilder extends MessageLiteOrBuilder {
   boolean hasType();

   String getType();

   ByteString getTypeBytes();

   boolean hasPath();

   String getPath();

   ByteString getPathBytes();

   boolean hasDesPath();

   String getDesPath();

   ByteString getDesPathBytes();

   boolean hasForcedVolume();

   float getForcedVolume();

   boolean hasStartPos();

   long getStartPos();

   boolean hasSourceStartPos();

   long getSourceStartPos();

   boolean hasLength();

   long getLength();
}
