/*
 * Screen recording lifecycle: precount after preparation, capturing, then stopped.
 */
package com.sec.musicstudio.common;

public enum RecordState {
    PRECOUNTING, STARTED, STOPPED
}
