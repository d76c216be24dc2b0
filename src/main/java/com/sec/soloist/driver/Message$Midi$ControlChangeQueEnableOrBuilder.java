/*
 * Read access to ch, control and enable, each paired with a has check for presence.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$Midi$ControlChangeQueEnableOrBuilder extends MessageLiteOrBuilder {
    int getCh();

    int getControl();

    boolean getEnable();

    boolean hasCh();

    boolean hasControl();

    boolean hasEnable();
}
