/*
 * Shared read view of StopParams for the message and its builder: has reports presence, and get
 * returns the value.
 */
package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$Looper$SlotCommand$StopParamsOrBuilder
        extends MessageLiteOrBuilder {

    boolean hasForce();
    boolean getForce();

    boolean hasPause();
    boolean getPause();
}
