/*
 * Lists the phases a request can be in: None or SelectAppRequested.
 */
package com.sec.musicstudio.daw;

public enum RequestPhase {
    None,
    SelectAppRequested
}
