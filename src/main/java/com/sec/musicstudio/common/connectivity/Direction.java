/*
 * Whether a connection brings MIDI into the app or sends it out.
 */
package com.sec.musicstudio.common.connectivity;

public enum Direction {
    INPUT,
    OUTPUT
}
