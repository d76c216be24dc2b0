/*
 * Read accessors shared by the recording message and its builder, so either can be queried for
 * path and gain.
 */
package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$Sampler$SlotCommand$StartRecordingOrBuilder
        extends MessageLiteOrBuilder {

    boolean hasFilePath();
    String getFilePath();
    ByteString getFilePathBytes();

    boolean hasGainDb();
    float getGainDb();
}
