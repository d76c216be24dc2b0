/*
 * Read-only view of the eight int32 fields of Message$Common$LoopDuration; for each one, a has
 * method reports presence and a getter returns the value.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$Common$LoopDurationOrBuilder extends MessageLiteOrBuilder {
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

    boolean hasStartFrame();

    int getStartFrame();

    boolean hasEndFrame();

    int getEndFrame();
}
