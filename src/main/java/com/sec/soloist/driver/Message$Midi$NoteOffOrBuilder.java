package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * has* tells an absent field apart from one explicitly set to 0.
 */
public interface Message$Midi$NoteOffOrBuilder extends MessageLiteOrBuilder {

    // required int32 ch = 1;
    public boolean hasCh();
    public int getCh();

    // required int32 note = 2;
    public boolean hasNote();
    public int getNote();

    // required int32 track = 3;
    public boolean hasTrack();
    public int getTrack();
}
