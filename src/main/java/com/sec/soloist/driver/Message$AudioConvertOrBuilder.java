/*
 * Read-only view of an audio-convert request, implemented by Message$AudioConvert, where each has
 * method reports whether its field was set.
 */
package com.sec.soloist.driver;

public interface Message$AudioConvertOrBuilder
        extends com.google.protobuf.MessageLiteOrBuilder {

    boolean hasRequestId();

    int getRequestId();

    boolean hasMode();

    Message$AudioConvert$Mode getMode();

    boolean hasParameters();

    Message$AudioConvert$Parameters getParameters();
}
