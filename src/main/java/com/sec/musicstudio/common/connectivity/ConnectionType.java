/*
 * Network transport a connection uses, with NONE meaning no transport is selected.
 */
package com.sec.musicstudio.common.connectivity;

public enum ConnectionType {
    WIFI,
    WIFIDIRECT,
    NONE
}
