/*
 * Read-only view shared by TransportPos and its builder: hasX reports presence, getX the value.
 */
package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$NCommand$TransportPosOrBuilder
        extends MessageLiteOrBuilder {

    boolean hasBar();
    int getBar();

    boolean hasBeat();
    int getBeat();

    boolean hasTick();
    int getTick();
}
