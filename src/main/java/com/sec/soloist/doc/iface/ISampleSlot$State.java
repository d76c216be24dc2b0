/*
 * Lifecycle states that a sample slot reports through its getState method.
 */
package com.sec.soloist.doc.iface;

public enum ISampleSlot$State {
    EMPTY,
    IDLE,
    IMPORTING,
    SAVING,
    RECORDING,
    PROCESSING,
    }
