/*
 * A start-to-end interval; Chunk reports nanosecond times through it.
 */
package com.sec.musicstudio.pianoroll.model;

public interface Span {

    long getStart();

    long getEnd();

}
