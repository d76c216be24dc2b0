/*
 * Read access to the single boolean field and whether it was set.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$Mixer$MuteAllOrBuilder extends MessageLiteOrBuilder {
    boolean getEnable();

    boolean hasEnable();
}
