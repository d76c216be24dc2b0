package com.sec.soloist.driver;

/**
 * Read view shared by message and builder. getTid returns 0 when hasTid is false.
 */
public interface Message$Mixer$ClearTrackOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    // required int32 tid = 1;
    /**
     * <code>required int32 tid = 1;</code>
     */
    boolean hasTid();

    /**
     * <code>required int32 tid = 1;</code>
     */
    int getTid();
}
