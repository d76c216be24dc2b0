/*
 * Horizontal alignment choices, each with a fixed int code from 0 to 3.
 */
package com.sec.musicstudio.common.view;

/**
 * Horizontal alignment options.
 */
public enum HorizontalAlignment {
    NONE(0),
    LEFT(1),
    CENTER(2),
    RIGHT(3);

    final int value;
    HorizontalAlignment(int value) {
        this.value = value;
    }
}
