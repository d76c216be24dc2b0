/*
 * Runnable that clears the view's touchActive flag, so the frame loop can stop at its next draw.
 */
package com.sec.musicstudio.instrument.keyboard.element;

class TouchResetTask implements Runnable {

    final KeyboardView view;
    TouchResetTask(KeyboardView t) {
        view = t;
    }


    @Override
    public void run() {
        view.touchActive = false;
    }

}
