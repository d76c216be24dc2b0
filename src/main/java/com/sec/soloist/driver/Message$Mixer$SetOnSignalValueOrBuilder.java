/*
 * Getters for the one boolean field and its presence flag.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$Mixer$SetOnSignalValueOrBuilder extends MessageLiteOrBuilder {
    boolean getEnable();

    boolean hasEnable();
}
