/*
 * Receives positions inside a touch area plus the y where its press began.
 */
package com.sec.musicstudio.instrument.keyboard.element.multitouch;

import com.sec.musicstudio.instrument.keyboard.element.Element2;

public interface PointerMoveListener {
    void onPointerMove(float x, float y, Element2 element, float lastY);
}
