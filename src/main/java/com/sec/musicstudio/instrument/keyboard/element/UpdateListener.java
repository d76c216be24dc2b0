/*
 * Callback that updates an element in place of its own onUpdate.
 */
package com.sec.musicstudio.instrument.keyboard.element;

public interface UpdateListener {

    void onUpdate(Element2 element);

}
