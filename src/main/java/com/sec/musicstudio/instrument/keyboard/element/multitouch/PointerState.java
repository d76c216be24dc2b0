/*
 * Pointer id and state read by MultiTouchElement: state 2 blocks input, state 1 restricts it.
 */
package com.sec.musicstudio.instrument.keyboard.element.multitouch;

public interface PointerState {

    public int getPointerId();

    public int getState();

}
