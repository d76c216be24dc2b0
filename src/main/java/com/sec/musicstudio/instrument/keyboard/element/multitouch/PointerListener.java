/*
 * Receives the press and release of a touch area, tagged with its groupId and a press delay.
 */
package com.sec.musicstudio.instrument.keyboard.element.multitouch;

import com.sec.musicstudio.instrument.keyboard.element.Element2;

public interface PointerListener {

    void onPointerReleased(int groupId, Element2 element);
    void onPointerPressed(int groupId, Element2 element, int delay);

}
