/*
 * Read-only view of the eight transport fields: each field has a has-method that reports presence
 * and a getter that returns 0 when the field is absent; the SetTransport message implements it.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$Command$SetTransportOrBuilder extends MessageLiteOrBuilder {

    boolean hasBar();

    int getBar();

    boolean hasBeat();

    int getBeat();

    boolean hasTick();

    int getTick();

    boolean hasBarStartTick();

    double getBarStartTick();

    boolean hasBeatsPerBar();

    float getBeatsPerBar();

    boolean hasBeatType();

    float getBeatType();

    boolean hasTicksPerBeat();

    double getTicksPerBeat();

    boolean hasBeatsPerMinute();

    double getBeatsPerMinute();
}
