package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of the NoteOn fields. Every field is required, and each getter returns 0 when its
 * has method reports false, so check presence first.
 */
public interface Message$Midi$NoteOnOrBuilder extends
        MessageLiteOrBuilder {

    // required int32 ch = 1;
    /**
     * <code>required int32 ch = 1;</code>
     */
    boolean hasCh();
    /**
     * <code>required int32 ch = 1;</code>
     */
    int getCh();

    // required int32 note = 2;
    /**
     * <code>required int32 note = 2;</code>
     */
    boolean hasNote();
    /**
     * <code>required int32 note = 2;</code>
     */
    int getNote();

    // required int32 vel = 3;
    /**
     * <code>required int32 vel = 3;</code>
     */
    boolean hasVel();
    /**
     * <code>required int32 vel = 3;</code>
     */
    int getVel();

    // required int32 track = 4;
    /**
     * <code>required int32 track = 4;</code>
     */
    boolean hasTrack();
    /**
     * <code>required int32 track = 4;</code>
     */
    int getTrack();
}
