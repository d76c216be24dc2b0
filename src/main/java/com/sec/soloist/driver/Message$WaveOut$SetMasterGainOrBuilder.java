/*
 * Read-only access to the gain and to whether it was set; the message above implements it.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$WaveOut$SetMasterGainOrBuilder extends MessageLiteOrBuilder {
    float getGain();

    boolean hasGain();
}
