/*
 * Accessors shared by the wave message: each of the four fields has a getter and a has-check, and
 * both paths also come as raw bytes.
 */
package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$WaveOut$WaveCommand$AddWaveOrBuilder extends MessageLiteOrBuilder {
    int getBps();

    int getChannel();

    String getPath();

    ByteString getPathBytes();

    String getPcmPath();

    ByteString getPcmPathBytes();

    boolean hasBps();

    boolean hasChannel();

    boolean hasPath();

    boolean hasPcmPath();
}
