/*
 * Lists three recorder states; declaration order fixes their ordinal values.
 */
package com.sec.musicstudio.common;

public enum ScreenRecorder$STATE {
    PRECOUNTING,
    STARTED,
    STOPPED;
}
