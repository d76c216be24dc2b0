/*
 * Read-only view of enable: a presence test and its value.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$Command$NoCommercialModeOrBuilder extends MessageLiteOrBuilder {
    boolean getEnable();

    boolean hasEnable();
}
