/*
 * Getter and presence check for field 1, implemented by the NotePlayTime message.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$NCommand$NotePlayTimeOrBuilder extends MessageLiteOrBuilder {
    long getFrame();

    boolean hasFrame();
}
