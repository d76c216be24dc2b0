/*
 * Request lifecycle: start moves CREATED to RUNNING, and the other three are outcomes set by
 * cancel, fail and finish.
 */
package com.sec.musicstudio.daw.request;

public enum RequestState {
    CREATED,
    RUNNING,
    CANCELLED,
    FAILED,
    FINISHED
}
