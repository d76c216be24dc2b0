package com.sec.soloist.driver;

/**
 * Read view implemented by the message. get* returns 0 when a field is absent, so check has* first
 * when 0 is a meaningful value.
 */
public interface Message$Midi$ProgramChangeOrBuilder extends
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
     * <code>required int32 program = 2;</code>
     */
    boolean hasProgram();
    /**
     * <code>required int32 program = 2;</code>
     */
    int getProgram();

    /**
     * <code>required int32 track = 3;</code>
     */
    boolean hasTrack();
    /**
     * <code>required int32 track = 3;</code>
     */
    int getTrack();
}
