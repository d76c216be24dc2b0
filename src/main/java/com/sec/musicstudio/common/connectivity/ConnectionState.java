/*
 * Lifecycle stage of a network connection: off, starting up, or active.
 */
package com.sec.musicstudio.common.connectivity;

public enum ConnectionState {
    DISABLED,
    ENABLING,
    ENABLED
}
