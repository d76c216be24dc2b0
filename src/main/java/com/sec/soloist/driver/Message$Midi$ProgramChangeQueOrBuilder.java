package com.sec.soloist.driver;

/**
 * Read view implemented by the message. get* returns 0 when a field is absent, so check has* first
 * when 0 is a meaningful value. Tick is a long, not an int.
 */
public interface Message$Midi$ProgramChangeQueOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>required int32 ch = 1;</code>
     */
    boolean hasCh();
    /**
     * <code>required int32 ch = 1;</code>
     */
    int getCh();

    /**
     * <code>required int32 val = 2;</code>
     */
    boolean hasVal();
    /**
     * <code>required int32 val = 2;</code>
     */
    int getVal();

    /**
     * <code>required int64 tick = 3;</code>
     */
    boolean hasTick();
    /**
     * <code>required int64 tick = 3;</code>
     */
    long getTick();

    /**
     * <code>required int32 track = 4;</code>
     */
    boolean hasTrack();
    /**
     * <code>required int32 track = 4;</code>
     */
    int getTrack();
}
