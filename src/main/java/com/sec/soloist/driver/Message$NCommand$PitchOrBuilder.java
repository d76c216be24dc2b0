/*
 * Getter and presence check for field 1, implemented by the Pitch message.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$NCommand$PitchOrBuilder extends MessageLiteOrBuilder {
    float getFreq();

    boolean hasFreq();
}
