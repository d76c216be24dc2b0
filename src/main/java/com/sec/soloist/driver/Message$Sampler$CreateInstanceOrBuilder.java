/*
 * Read access to the `portInfo` field and whether it was set.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$Sampler$CreateInstanceOrBuilder extends
        MessageLiteOrBuilder {

    boolean hasPortInfo();

    Message$PortInfo getPortInfo();
}
