package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * has* tells an absent field apart from one set to 0. Track uses field number 5.
 */
public interface Message$Midi$NoteOffQueOrBuilder extends MessageLiteOrBuilder {

    // required int32 ch = 1;
    public boolean hasCh();
    public int getCh();

    // required int32 note = 2;
    public boolean hasNote();
    public int getNote();

    // required int32 tick = 3;
    public boolean hasTick();
    public int getTick();

    // required int32 track = 5;
    public boolean hasTrack();
    public int getTrack();
}
