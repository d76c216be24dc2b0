package com.sec.soloist.driver;

/**
 * Read view shared by message and builder. getId returns 0 when hasId is false.
 */
public interface Message$Mixer$CancelFreezingOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    // required int32 id = 2;
    /**
     * <code>required int32 id = 2;</code>
     */
    boolean hasId();

    /**
     * <code>required int32 id = 2;</code>
     */
    int getId();
}
