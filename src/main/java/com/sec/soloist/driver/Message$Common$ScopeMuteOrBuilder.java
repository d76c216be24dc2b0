/*
 * Read-only view of the six int32 fields of Message$Common$ScopeMute, each a presence check paired
 * with a getter for its value.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$Common$ScopeMuteOrBuilder extends MessageLiteOrBuilder {
    boolean hasStartBar();

    int getStartBar();

    boolean hasStartBeat();

    int getStartBeat();

    boolean hasStartTick();

    int getStartTick();

    boolean hasEndBar();

    int getEndBar();

    boolean hasEndBeat();

    int getEndBeat();

    boolean hasEndTick();

    int getEndTick();
}
