/*
 * Read access to the type field and whether it was set; FilterMode implements it.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$Sampler$FilterModeOrBuilder extends MessageLiteOrBuilder {
    Message$Sampler$FilterMode$Type getType();

    boolean hasType();
}
