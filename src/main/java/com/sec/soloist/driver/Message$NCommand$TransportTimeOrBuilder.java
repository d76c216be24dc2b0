/*
 * Exposes one long time field and a presence test for it, read-only, with no setters.
 */
package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$NCommand$TransportTimeOrBuilder
        extends MessageLiteOrBuilder {

    boolean hasTime();
    long getTime();
}
