/*
 * Read-only accessors that the command message implements: presence checks for the singular
 * fields, getters for each value, and count, index and whole-list access for the two repeated
 * fields.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface Message$NCommandOrBuilder extends MessageLiteOrBuilder {
    /**
     * The index must lie from 0 to getAmpSignalCount() - 1.
     */
    Message$NCommand$AmpSignal getAmpSignal(int i);

    int getAmpSignalCount();

    List getAmpSignalList();

    int getErrorCode();

    Message$NCommand$JCProfile getJcProfile(int i);

    int getJcProfileCount();

    List getJcProfileList();

    Message$NCommand$Metronome getMetronome();

    Message$NCommand$NotePlayTime getNotePlayTime();

    Message$NCommand$Pitch getPitch();

    Message$NCommand$TransportPos getTransportPos();

    Message$NCommand$TransportTime getTransportTime();

    Message$NCommand$Cmd getType();

    boolean hasErrorCode();

    boolean hasMetronome();

    boolean hasNotePlayTime();

    boolean hasPitch();

    boolean hasTransportPos();

    boolean hasTransportTime();

    boolean hasType();
}
