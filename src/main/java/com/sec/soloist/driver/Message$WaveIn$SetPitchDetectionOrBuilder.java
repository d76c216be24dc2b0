/*
 * Read access to the enable flag and to whether it was set.
 */
package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$WaveIn$SetPitchDetectionOrBuilder
        extends MessageLiteOrBuilder {

    boolean hasEnable();
    boolean getEnable();
}
