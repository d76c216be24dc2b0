/*
 * Callback that measures an element in place of its own onMeasure.
 */
package com.sec.musicstudio.instrument.keyboard.element;

public interface MeasureListener {
    void onMeasure(float w, float h, Element2 element);
}
