package com.sec.musicstudio.common.view;

/**
 * Ways an image can be scaled.
 */
public enum ImageScaleType {
    NONE(0),
    FIT_X(1),
    FIT_Y(2),
    FIT_XY(3),
    CENTER_CROP(4),
    CENTER_INSIDE(5);
    /**
     * Numeric code for each scale type, following declaration order from NONE at 0.
     */
    final int value;
    ImageScaleType(int value) {
        this.value = value;
    }
}
