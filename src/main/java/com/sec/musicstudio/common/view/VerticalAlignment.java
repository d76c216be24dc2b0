/*
 * Vertical alignment choices, each with a fixed int code from 0 to 2.
 */
package com.sec.musicstudio.common.view;

/**
 * Vertical alignment options.
 */
public enum VerticalAlignment {
    NONE(0),
    TOP(1),
    BOTTOM(2);

    final int value;
    VerticalAlignment(int value) {
        this.value = value;
    }
}
