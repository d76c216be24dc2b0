/*
 * Distinguishes background entries from shot entries; these are its only two values.
 */
package com.sec.musicstudio.instrument.looper;

public enum ShotType {
    TYPE_BG,
    TYPE_SHOT
}
