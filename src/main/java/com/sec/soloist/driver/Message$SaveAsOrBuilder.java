package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read view of src and dst. Unset strings read as "", so hasSrc and hasDst are the way to tell
 * absence from an empty value.
 */
public interface Message$SaveAsOrBuilder
        extends MessageLiteOrBuilder {

    /**
     * <code>required string src = 1;</code>
     */
    boolean hasSrc();

    /**
     * <code>required string src = 1;</code>
     */
    String getSrc();

    /**
     * <code>required string src = 1;</code>
     */
    ByteString getSrcBytes();

    /**
     * <code>required string dst = 2;</code>
     */
    boolean hasDst();

    /**
     * <code>required string dst = 2;</code>
     */
    String getDst();

    /**
     * <code>required string dst = 2;</code>
     */
    ByteString getDstBytes();
}
