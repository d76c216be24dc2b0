/*
 * Read access to ch, control, val, tick, track and isMixerCC, each paired with a has check
 * reporting whether that value was set.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$Midi$ControlChangeQueOrBuilder extends MessageLiteOrBuilder {
    int getCh();

    int getControl();

    boolean getIsMixerCC();

    long getTick();

    int getTrack();

    int getVal();

    boolean hasCh();

    boolean hasControl();

    boolean hasIsMixerCC();

    boolean hasTick();

    boolean hasTrack();

    boolean hasVal();
}
