/*
 * Read access to the request's `type` and `midi` fields, each paired with a presence check.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$RequestOrBuilder extends
        MessageLiteOrBuilder {

    boolean hasType();

    Message$Request$Cmd getType();

    boolean hasMidi();

    Message$Midi getMidi();
}
