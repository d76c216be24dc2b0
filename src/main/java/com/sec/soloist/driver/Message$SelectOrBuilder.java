package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read view of a Select. Getters return false or 0 when a field is unset, so the has-methods are
 * needed to tell an absent field from an explicit default.
 */
public interface Message$SelectOrBuilder
        extends MessageLiteOrBuilder {

    /**
     * <code>required bool isMidi = 1;</code>
     */
    boolean hasIsMidi();

    /**
     * <code>required bool isMidi = 1;</code>
     */
    boolean getIsMidi();

    /**
     * <code>optional int32 id = 2;</code>
     */
    boolean hasId();

    /**
     * <code>optional int32 id = 2;</code>
     */
    int getId();

    /**
     * <code>optional int32 ch = 3;</code>
     */
    boolean hasCh();

    /**
     * <code>optional int32 ch = 3;</code>
     */
    int getCh();

    /**
     * <code>required int32 trackId = 4;</code>
     */
    boolean hasTrackId();

    /**
     * <code>required int32 trackId = 4;</code>
     */
    int getTrackId();
}
