/*
 * Getter and presence check for field 1, implemented by the Metronome message.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$NCommand$MetronomeOrBuilder extends MessageLiteOrBuilder {
    boolean getDownBeat();

    boolean hasDownBeat();
}
