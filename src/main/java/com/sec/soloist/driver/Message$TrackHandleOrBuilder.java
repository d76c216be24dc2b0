package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read accessors implemented by Message$TrackHandle. getX returns its default when hasX is false.
 */
public interface Message$TrackHandleOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>required .com.sec.soloist.driver.TrackHandle.Cmd type = 1;</code>
     */
    boolean hasType();

    /**
     * <code>required .com.sec.soloist.driver.TrackHandle.Cmd type = 1;</code>
     */
    Message$TrackHandle$Cmd getType();

    /**
     * <code>optional int32 id = 2;</code>
     */
    boolean hasId();

    /**
     * <code>optional int32 id = 2;</code>
     */
    int getId();
}
