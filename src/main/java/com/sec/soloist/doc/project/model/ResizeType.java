package com.sec.soloist.doc.project.model;

/**
 * To distinguish between different modes of audio resize
 *
 */
public enum ResizeType {
    /**
     * Time stretching changes the length without affecting the pitch
     */
    TimeStretching,
    /**
     * Resamping changes both the length and the pitch
     */
    Resamping,
    /**
     * No resizing operated
     */
    None
}
